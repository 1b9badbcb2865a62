/*
 * Receives a result sent to this ResultReceiver, lets the fragment react to it, then pops the
 * fragment off the navigation back stack.
 */
package app.settings.parentalcontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.navigation.fragment.FragmentKt;

import com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment;

public final class ResultHandler extends ResultReceiver {
  public final /* synthetic */ ParentalControlFragment fragment;

  public ResultHandler(ParentalControlFragment parentalControlFragment, Handler handler) {
    // With a null handler, ResultReceiver calls onReceiveResult directly on whichever thread sends
    // the result.
    super(null);
    this.fragment = parentalControlFragment;
  }

  @Override // android.os.ResultReceiver
  public final void onReceiveResult(int i, Bundle bundle) {
    super.onReceiveResult(i, bundle);
    ParentalControlFragment.onResultReceived(this.fragment);
    FragmentKt.findNavController(this.fragment).popBackStack();
  }
}
