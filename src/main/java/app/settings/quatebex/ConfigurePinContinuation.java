package app.settings.quatebex;

import j.d.b.c.i.a.aj;

import x.a0.b.p;
import x.a0.c.h;
import x.s;
import x.x.j.a.e;

import y.a.e0_2;

/**
 * Coroutine step that reports a configure-PIN result to the view model.
 */
@e(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$configurePin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfigurePinContinuation extends x.x.j.a.h implements p<e0_2, x.x.d<? super s>, Object> {
  public final /* synthetic */ boolean $status;
  public final /* synthetic */ String $stvDeviceAssociationToken;
  public final /* synthetic */ ConfigurePinCallback this$0;
  public e0_2 p$;

  // Holds the status and association token delivered by the configure callback.
  public ConfigurePinContinuation(ConfigurePinCallback configurePinCallback, boolean status, String str, x.x.d completion) {
    super(2, completion);
    this.this$0 = configurePinCallback;
    this.$status = status;
    this.$stvDeviceAssociationToken = str;
  }

  @Override
  public final x.x.d<s> create(Object obj, x.x.d<?> completion) {
    // A null completion throws; each start gets its own instance bound to the scope.
    if (completion != null) {
      ConfigurePinContinuation configurePinContinuation = new ConfigurePinContinuation(this.this$0, this.$status, this.$stvDeviceAssociationToken, completion);
      configurePinContinuation.p$ = (e0_2) obj;
      return (x.x.d<s>) (x.x.d) configurePinContinuation;
    }
    h.m("completion");
    throw null;
  }

  @Override // x.a0.b.p
  public final Object invoke(e0_2 scope, x.x.d<? super s> completion) {
    return ((ConfigurePinContinuation) (Object) create(scope, completion)).invokeSuspend(s.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the incoming result holds a failure, before the result is reported.
    aj.R4(obj);
    // Reports the result as ConfigurePin so the view model can tell it from other operations.
    QuateBexViewModel.handleSetResult(this.this$0.outer.viewModel, PinAction.ConfigurePin, this.$status, this.$stvDeviceAssociationToken);
    return s.a;
  }
}
