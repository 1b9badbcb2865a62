/*
 * Base for injected dialog fragments. onAttach runs Dagger injection, refuses to continue when the
 * injector or view-model factory was not set, and records an analytics event named by the
 * subclass's getScreenName. View models come from a ViewModelProvider keyed by the class's
 * canonical name. On pause the dialog window switches to a slide-out animation style.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.crash.schedule.AnalyticsTracker;
import app.prefs.Preferences;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends DaggerDialogFragment implements HasAndroidInjector {

  public ViewModelProvider.Factory viewModelFactory;

  public DispatchingAndroidInjector<Object> injector;

  public Preferences preference;

  @Override
  public void onAttach(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    // Injection runs before super.onAttach so the checks below see the injected fields.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    // Fails fast, naming the concrete class, when injection left the injector unset.
    if (!(injector != null)) {
      throw new IllegalStateException(
          StringHelper.newBuilderWithString("DialogFragment ").append(getClass().getName())
              .append(" not properly initialized, missing injector.").toString());
    }
    if (!(viewModelFactory != null)) {
      throw new IllegalStateException(
          StringHelper.newBuilderWithString("DialogFragment ").append(getClass().getName())
              .append(" not properly initialized, missing factory.")
              .toString());
    }
    // getScreenName is called during attach, before any view exists, so subclasses must not depend
    // on view state there.
    AnalyticsTracker.instance.track(AnalyticsTracker.instance.createEvent(getScreenName()));
  }

  public abstract String getScreenName();

  // Default-argument bridge: view model scoped to the dialog, keyed by the class name.
  public static ViewModel getViewModel(
      BaseDialogFragment baseDialogFragment, Class cls, String str, int i2, Object obj) {
    // Bit 2 of the mask marks the key argument as omitted.
    if ((i2 & 2) != 0) {
      str = null;
    }
    if (baseDialogFragment == null) {
      throw null;
    }
    // Anonymous and local classes have no canonical name; they end in a NullPointerException
    // below.
    String canonicalName = cls.getCanonicalName();
    if (canonicalName != null) {
      ViewModelProvider.Factory factory = baseDialogFragment.viewModelFactory;
      // Keyed by the canonical name, so repeated calls for one class return the same instance for
      // this dialog; without an injected factory the default factory is used.
      return (factory != null
          ? new ViewModelProvider(baseDialogFragment, factory)
          : new ViewModelProvider(baseDialogFragment)).get(canonicalName, cls);
    }
    Intrinsics.throwNpe();
    throw null;
  }

  /** The view model of the class scoped to this dialog. */
  @SuppressWarnings("unchecked")
  public final <T extends ViewModel> T getViewModel(Class<T> cls) {
    return (T) getViewModel(this, cls, null, 2, null);
  }

  @Override
  public void onPause() {
    super.onPause();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Set on pause so the window leaves with the slide-out style.
        window.setWindowAnimations(R.style.WindowSlideOutAnimationStylerRTL);
      }
    }
  }

  public void _$_clearFindViewByIdCache() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector = this.injector;
    if (dispatchingAndroidInjector != null) {
      return dispatchingAndroidInjector;
    }
    // Reached only when no injector was injected.
    Intrinsics.throwNpe();
    throw null;
  }

  public final Preferences getPreference() {
    Preferences preferences = this.preference;
    if (preferences != null) {
      return preferences;
    }
    Intrinsics.throwUninitializedPropertyAccessException("preference");
    throw null;
  }
}
