/*
 * Forwards each non-null rating list emitted by the observed LiveData to the fragment's
 * showRatings. Null emissions are dropped, so the fragment never receives a null list.
 */
package app.settings.parentalcontrol;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment;

import java.util.ArrayList;

public final class RatingsObserver<T> implements Observer<ArrayList<String>> {
  public final /* synthetic */ ParentalControlFragment fragment;

  public RatingsObserver(ParentalControlFragment parentalControlFragment) {
    this.fragment = parentalControlFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(ArrayList<String> arrayList) {
    ArrayList<String> arrayList2 = arrayList;
    if (arrayList2 != null) {
      ParentalControlFragment.showRatings(this.fragment, arrayList2);
    }
  }
}
