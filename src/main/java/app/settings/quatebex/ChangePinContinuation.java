package app.settings.quatebex;

import app.settings.quatebex.ChangePinRequestContinuation.ResultCallback;

import j.d.b.c.i.a.aj;

import x.a0.b.p;
import x.a0.c.h;
import x.s;
import x.x.j.a.e;

import y.a.e0_2;

/**
 * Coroutine step that reports a change-PIN result to the view model.
 */
@e(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$changePin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangePinContinuation extends x.x.j.a.h implements p<e0_2, x.x.d<? super s>, Object> {
  public final /* synthetic */ boolean $status;
  public final /* synthetic */ String $stvDeviceAssociationToken;
  public final /* synthetic */ ResultCallback this$1;
  public e0_2 p$;

  // Holds the status and association token delivered by the result callback.
  public ChangePinContinuation(ResultCallback resultCallback, boolean status, String str, x.x.d completion) {
    super(2, completion);
    this.this$1 = resultCallback;
    this.$status = status;
    this.$stvDeviceAssociationToken = str;
  }

  @Override
  public final x.x.d<s> create(Object obj, x.x.d<?> completion) {
    // A null completion throws; a new instance is made for each start, bound to the scope.
    if (completion != null) {
      ChangePinContinuation changePinContinuation = new ChangePinContinuation(this.this$1, this.$status, this.$stvDeviceAssociationToken, completion);
      changePinContinuation.p$ = (e0_2) obj;
      return (x.x.d<s>) (x.x.d) changePinContinuation;
    }
    h.m("completion");
    throw null;
  }

  @Override // x.a0.b.p
  public final Object invoke(e0_2 scope, x.x.d<? super s> completion) {
    return ((ChangePinContinuation) (Object) create(scope, completion)).invokeSuspend(s.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the incoming result holds a failure, before handling the result.
    aj.R4(obj);
    // Reports the result as ChangePin so the view model can tell it from other operations.
    QuateBexViewModel.handleSetResult(this.this$1.outer.this$0, PinAction.ChangePin, this.$status, this.$stvDeviceAssociationToken);
    return s.a;
  }
}
