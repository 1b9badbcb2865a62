/*
 * Carries a forgot-PIN reply onto the main thread and hands it to the shared action handler.
 * ForgotPinCallback launches it with the success flag and message. invokeSuspend passes these to
 * handleQuateBexActionStatus tagged PinAction.ForgotPin, which refetches the account on success,
 * or logs and posts the failure.
 */
package app.settings.quatebex;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$forgotPin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ForgotPinResultJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final ForgotPinCallback parent;
    public final boolean $success;
    public final String $message;

    // Copy with the same callback, flag and message, bound to the new completion; a null
    // completion fails fast.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        ForgotPinResultJob job = new ForgotPinResultJob(this.parent, this.$success, this.$message, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The view model is reached through the callback's ForgotPinJob; the action is fixed here
        // because the callback carries none.
        QuateBexViewModel.handleQuateBexActionStatus(this.parent.job.viewModel, PinAction.ForgotPin, this.$success, this.$message);
        return Unit.INSTANCE;
    }

    public ForgotPinResultJob(ForgotPinCallback forgotPinCallback, boolean success, String str, Continuation completion) {
        super(2, completion);
        this.parent = forgotPinCallback;
        this.$success = success;
        this.$message = str;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ForgotPinResultJob) (Object) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
