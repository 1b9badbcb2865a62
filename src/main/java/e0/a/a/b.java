/*
 * Abstract dialog fragment that injects itself through Dagger's support injection when attached,
 * and answers androidInjector with field f.
 */
package e0.a.a;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import dagger.android.support.AndroidSupportInjection;

public abstract class b extends DialogFragment implements HasAndroidInjector {
  /**
   * Returned as is by androidInjector; it stays null until something assigns it.
   */
  public DispatchingAndroidInjector<Object> f;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.f;
  }

  @Override
  public void onAttach(Context context) {
    // Inject this fragment before it attaches.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }
}
