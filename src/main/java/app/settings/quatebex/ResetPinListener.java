package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import x.a0.b.p;
import x.a0.c.i;
import x.s;

/**
 * Callback run after PIN verification that toggles the purchase-control setting.
 */
public final class ResetPinListener extends i implements p<Boolean, String, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ResetPinListener(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // x.a0.b.p
  public s invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    if (booleanValue && str2 != null && str2.length() != 0) {
      QuateBexViewModel viewModel = QuateBexMenuFragment.getViewModel(this.fragment);
      // The request sets the opposite of the current state.
      boolean enablePurchaseControl = !this.fragment.getSettingsViewModel().isPurchaseControlEnabled();
      // Loading is flagged before the coroutine starts, so the UI shows progress at once.
      viewModel.loadingState.setValue(Boolean.TRUE);
      x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(viewModel), null, null, new UpdatePurchaseControlSetting(viewModel, enablePurchaseControl, str2, null), 3, null);
    }
    return s.a;
  }
}
