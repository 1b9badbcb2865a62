/*
 * Coroutine body that hands the outcome of a PIN configuration to
 * QuateBexViewModel.handleSetResult, tagged as ConfigurePin. ConfigurePinJob.ConfigurePinCallback
 * builds it with the status flag and token from the settings request. It reaches the view model
 * through that callback's outer job. invoke runs through create, so each run gets a new instance
 * that carries the same captured values and the given completion.
 */
package app.settings.quatebex;

import app.settings.quatebex.ConfigurePinJob.ConfigurePinCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$configurePin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfigurePinContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final /* synthetic */ boolean $status;
  public final /* synthetic */ String $stvDeviceAssociationToken;
  public final /* synthetic */ ConfigurePinCallback this$0;
  public CoroutineScope p$;

  public ConfigurePinContinuation(ConfigurePinCallback configurePinCallback, boolean status, String str, Continuation completion) {
    super(2, completion);
    this.this$0 = configurePinCallback;
    this.$status = status;
    this.$stvDeviceAssociationToken = str;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    // A null completion is rejected through checkNotNullParameter before the copy is built. The
    // scope object is cast and kept in p$.
    if (completion != null) {
      ConfigurePinContinuation configurePinContinuation = new ConfigurePinContinuation(this.this$0, this.$status, this.$stvDeviceAssociationToken, completion);
      configurePinContinuation.p$ = (CoroutineScope) obj;
      return (Continuation<Unit>) (Continuation) configurePinContinuation;
    }
    Intrinsics.checkNotNullParameter(completion, "completion");
    throw null;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    return ((ConfigurePinContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failure result, so handleSetResult is skipped when the coroutine resumes with an
    // error.
    ResultKt.throwOnFailure(obj);
    QuateBexViewModel.handleSetResult(this.this$0.outer.viewModel, PinAction.ConfigurePin, this.$status, this.$stvDeviceAssociationToken);
    return Unit.INSTANCE;
  }
}
