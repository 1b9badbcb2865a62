package e0.a.a;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import j.d.b.c.i.a.aj;

/**
 * Dialog fragment whose injector is whatever the field f holds.
 */
public abstract class b extends DialogFragment implements HasAndroidInjector {
  public DispatchingAndroidInjector<Object> f;

  @Override
  public AndroidInjector<Object> b() {
    // Returns the field as is, null if it was never assigned.
    return this.f;
  }

  @Override
  public void onAttach(Context context) {
    // Inject this fragment before it attaches.
    aj.E2(this);
    super.onAttach(context);
  }
}
