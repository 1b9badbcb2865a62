/*
 * Coroutine body that delivers the outcome of a PIN change to QuateBexViewModel.handleSetResult,
 * tagged as ChangePin. ChangePinRequestContinuation.ResultCallback builds it with the success flag
 * and token from the settings request. ResultCallback then launches it in the view model's scope
 * on the main dispatcher. The captured values are copied into each new instance that create makes.
 */
package app.settings.quatebex;

import app.settings.quatebex.ChangePinRequestContinuation.ResultCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$changePin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangePinContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final /* synthetic */ boolean $status;
  public final /* synthetic */ String $stvDeviceAssociationToken;
  public final /* synthetic */ ResultCallback this$1;
  public CoroutineScope p$;

  public ChangePinContinuation(ResultCallback resultCallback, boolean status, String str, Continuation completion) {
    super(2, completion);
    this.this$1 = resultCallback;
    this.$status = status;
    this.$stvDeviceAssociationToken = str;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    if (completion != null) {
      ChangePinContinuation changePinContinuation = new ChangePinContinuation(this.this$1, this.$status, this.$stvDeviceAssociationToken, completion);
      // The scope is kept in p$. Because invoke always goes through create, each run uses a fresh
      // instance with the same captured status and token.
      changePinContinuation.p$ = (CoroutineScope) obj;
      return (Continuation<Unit>) (Continuation) changePinContinuation;
    }
    Intrinsics.checkNotNullParameter(completion, "completion");
    throw null;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    return ((ChangePinContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure, so handleSetResult runs only on a
    // normal resume.
    ResultKt.throwOnFailure(obj);
    QuateBexViewModel.handleSetResult(this.this$1.outer.this$0, PinAction.ChangePin, this.$status, this.$stvDeviceAssociationToken);
    return Unit.INSTANCE;
  }
}
