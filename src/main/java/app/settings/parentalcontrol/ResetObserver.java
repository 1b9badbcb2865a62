/*
 * Observes a LiveData of rating lists but ignores the emitted value: every change, including a
 * null one, makes the fragment reset its selections.
 */
package app.settings.parentalcontrol;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment;

import java.util.ArrayList;

public final class ResetObserver<T> implements Observer<ArrayList<String>> {
  public final /* synthetic */ ParentalControlFragment fragment;

  public ResetObserver(ParentalControlFragment parentalControlFragment) {
    this.fragment = parentalControlFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(ArrayList<String> arrayList) {
    ParentalControlFragment.resetSelections(this.fragment);
  }
}
