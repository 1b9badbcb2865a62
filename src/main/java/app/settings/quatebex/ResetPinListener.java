/*
 * On success with a non-empty PIN, this flips the purchase-control setting. It reads the current
 * state from the settings view model and sets the QuateBex view model's loading flag. Then it
 * launches UpdatePurchaseControlSetting with the inverted value and the PIN.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResetPinListener extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ResetPinListener(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // kotlin.jvm.functions.Function2
  public Unit invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    // A false flag, a null string or an empty string ends the call without touching the loading
    // state.
    if (booleanValue && str2 != null && str2.length() != 0) {
      QuateBexViewModel viewModel = QuateBexMenuFragment.getViewModel(this.fragment);
      boolean enablePurchaseControl = !this.fragment.getSettingsViewModel().isPurchaseControlEnabled();
      // LiveData.setValue must run on the main thread, so this callback has to be invoked there.
      // Loading is flagged before the update coroutine starts.
      viewModel.loadingState.setValue(Boolean.TRUE);
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdatePurchaseControlSetting(viewModel, enablePurchaseControl, str2, null));
    }
    return Unit.INSTANCE;
  }
}
