/*
 * Base for injected fragments: onAttach performs Dagger injection, checks that the injector and
 * view-model factory were provided, and records an analytics event named by getScreenName. The
 * host activity is kept as a StateListener once a child fragment attaches or visibility is
 * reported, and it is released on detach. notifyVisibilityChanged forwards state changes to it
 * only while the fragment is visible. View models come either from the activity's store, shared
 * across its fragments, or from this fragment's own store, keyed by the class's canonical name
 * with an optional suffix.
 */
package app.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.StateListener;
import app.crash.schedule.AnalyticsTracker;
import app.error2.Logger;
import app.hero.rail.HeroRailMarker;
import app.prefs.Preferences;
import app.util2.StringHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import dagger.android.support.AndroidSupportInjection;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements HasAndroidInjector {
  public boolean isLaunched;

  public Preferences preference;

  public ViewModelProvider.Factory viewModelFactory;

  public DispatchingAndroidInjector<Object> injector;
  public StateListener activityListener;

  @Override
  public void onAttach(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    // Injection precedes super.onAttach so the null checks below see the injected fields.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    if (!(injector != null)) {
      throw new IllegalStateException(
          StringHelper.newBuilderWithString("Fragment ").append(getClass().getName())
              .append(" not properly initialized, missing injector.").toString());
    }
    if (!(viewModelFactory != null)) {
      throw new IllegalStateException(
          StringHelper.newBuilderWithString("Fragment ").append(getClass().getName())
              .append(" not properly initialized, missing factory.")
              .toString());
    }
    // getScreenName runs while attaching, before the view exists.
    AnalyticsTracker.instance.track(AnalyticsTracker.instance.createEvent(getScreenName()));
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    if (fragment == null) {
      Intrinsics.checkNotNullParameter(fragment, "childFragment");
      throw null;
    }
    super.onAttachFragment(fragment);
    // Binding here means the listener is set as soon as any child fragment attaches.
    attachActivityListener();
  }

  public void attachActivityListener() {
    if (getActivity() != null) {
      // A host that does not implement StateListener makes this throw; with no activity attached,
      // nothing is set.
      if (!(getActivity() instanceof StateListener)) {
        throw new ClassCastException(getActivity() + " must implement MainActivity.ActivityNotifictions");
      }
      this.activityListener = (StateListener) getActivity();
    }
  }

  public final void notifyVisibilityChanged(boolean z) {
    // Attaches lazily when the listener is missing but the fragment is visible or marked
    // user-visible.
    if (activityListener == null && (isVisible() || getUserVisibleHint())) {
      attachActivityListener();
    }
    // Events are dropped while the fragment is neither visible nor user-visible, or when no
    // listener could be bound.
    if (activityListener != null && (isVisible() || getUserVisibleHint())) {
      StateListener listener = activityListener;
      if (listener != null) {
        listener.onStateChanged(z);
      }
    }
  }

  // Default-argument bridge: prefers the activity-scoped view model, else one scoped to this fragment.
  public static ViewModel getActivityViewModel(
      BaseFragment baseFragment, Class cls, String str, int i2, Object obj) {
    ViewModel t;
    if ((i2 & 2) != 0) {
      str = null;
    }
    if (baseFragment == null) {
      throw null;
    }
    String canonicalName = cls.getCanonicalName();
    if (canonicalName == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    FragmentActivity activity = baseFragment.getActivity();
    // With an activity present, the view model comes from the activity's store, so fragments of
    // one activity share it; only without an activity does it fall back to this fragment's own
    // store.
    if (activity != null) {
      ViewModelProvider.Factory factory = baseFragment.viewModelFactory;
      t = (factory != null
          ? new ViewModelProvider(activity, factory)
          : new ViewModelProvider(activity)).get(canonicalName, cls);
      if (t != null) {
        return t;
      }
    }
    return baseFragment.createViewModel(cls, null);
  }

  // Default-argument bridge: view model scoped to this fragment, without a key suffix.
  public static ViewModel getViewModel(
      BaseFragment baseFragment, Class cls, String str, int i2, Object obj) {
    if ((i2 & 2) != 0) {
      str = null;
    }
    // A null suffix means the key is the bare canonical name.
    return baseFragment.createViewModel(cls, null);
  }

  /** The activity-scoped view model of the class (else one scoped to this fragment). */
  @SuppressWarnings("unchecked")
  public final <T extends ViewModel> T getActivityViewModel(Class<T> cls) {
    return (T) getActivityViewModel(this, cls, null, 2, null);
  }

  /** The view model of the class scoped to this fragment. */
  @SuppressWarnings("unchecked")
  public final <T extends ViewModel> T getViewModel(Class<T> cls) {
    return (T) getViewModel(this, cls, null, 2, null);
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
    // Dropped before detaching so the activity is not held after the fragment leaves it.
    activityListener = null;
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
    // HeroRailMarker fragments skip the verbose launch log.
    if (!(this instanceof HeroRailMarker)) {
      Logger.Companion.logVerbose$default(Logger.companion, getScreenName(),
          StringHelper.newBuilderWithString("Launched ").append(getScreenName()).toString(), null, 4);
    }
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector = this.injector;
    if (dispatchingAndroidInjector != null) {
      return dispatchingAndroidInjector;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public abstract String getScreenName();

  public final <T extends ViewModel> T createViewModel(Class<T> cls, String str) {
    if (cls == null) {
      Intrinsics.checkNotNullParameter(cls, "modelClass");
      throw null;
    }
    String canonicalName;
    // A null or empty suffix uses the bare canonical name; otherwise the two join with a colon, so
    // app.x.FooViewModel with "list" gives the key "app.x.FooViewModel:list", a separate instance
    // from the unsuffixed one.
    if (str == null || str.length() == 0) {
      canonicalName = cls.getCanonicalName();
      // Classes without a canonical name, such as anonymous ones, end here with a
      // NullPointerException.
      if (canonicalName == null) {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      canonicalName = cls.getCanonicalName() + ':' + str;
    }
    ViewModelProvider.Factory factory = this.viewModelFactory;
    return (factory != null
        ? new ViewModelProvider(this, factory)
        : new ViewModelProvider(this)).get(canonicalName, cls);
  }

  public final Preferences getPreference() {
    Preferences preferences = this.preference;
    if (preferences != null) {
      return preferences;
    }
    Intrinsics.throwUninitializedPropertyAccessException("preference");
    throw null;
  }

  /** The view model shared by the host activity's fragments. */
  public final <T extends ViewModel> T activityScopeViewModel(Class<T> cls) {
    // Falls back to the fragment's own store when no activity is attached, like
    // getActivityViewModel.
    return (T) getActivityViewModel(this, cls, null, 2, null);
  }
}
