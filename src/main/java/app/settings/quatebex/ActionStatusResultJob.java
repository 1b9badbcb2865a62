/*
 * Finishes a PIN or settings action on the main thread once the account refetch has answered. It
 * posts the pair (action, success) from the originating HandleQuateBexActionJob to _actionResult
 * and then clears loadingState. handleQuateBexActionStatus launches that job only in its success
 * branch, so on that path the posted pair carries true.
 */
package app.settings.quatebex;

import app.error2.Logger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$handleQuateBexActionStatus$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionStatusResultJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope view;
    public final ActionStatusCallback callback;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        ActionStatusResultJob job = new ActionStatusResultJob(this.callback, completion);
        job.view = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Logger.Companion.logAssert(Logger.companion, null, "Received account settings…", 1);
        HandleQuateBexActionJob job = callback.job;
        // The action and flag come from the job captured at the start of the refetch, not from the
        // refetch reply.
        job.viewModel._actionResult.postValue(new Pair<>(job.action, job.success));
        // Cleared last, which ends the loading flag that the action's starter raised and that
        // stayed up through the refetch.
        callback.job.viewModel.loadingState.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ActionStatusResultJob(ActionStatusCallback actionStatusCallback, Continuation completion) {
        super(2, completion);
        this.callback = actionStatusCallback;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ActionStatusResultJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
