/*
 * Publishes the reply to a parental-controls update on the main thread. On success it first posts
 * TRUE to QuateBexState.mutableResult. For either outcome it then passes the action and success
 * flag of the originating UpdateParentalControlsJob, with the message, to
 * handleQuateBexActionStatus, which refetches on success or reports the failure.
 */
package app.settings.quatebex;

import app.quatebex.QuateBexState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$updateParentalControls$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ParentalControlsResultJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final UpdateParentalControlsCallback callback;
    public final boolean success;
    public final String message;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Copy with the same callback, flag and message, bound to the new completion; a null
        // completion fails fast.
        ParentalControlsResultJob job = new ParentalControlsResultJob(this.callback, this.success, this.message, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only success raises the shared QuateBexState flag; failure leaves it untouched.
        if (this.success) {
            // Checked before the static field is touched, so a null companion throws before
            // anything is posted.
            if (QuateBexState.Companion == null) {
                throw null;
            }
            QuateBexState.mutableResult.postValue(Boolean.TRUE);
        }
        UpdateParentalControlsJob job = callback.job;
        // The action comes from the job, so the PinAction that the caller passed to
        // updateParentalControls is the one reported.
        QuateBexViewModel.handleQuateBexActionStatus(job.viewModel, job.action, this.success, this.message);
        return Unit.INSTANCE;
    }

    public ParentalControlsResultJob(UpdateParentalControlsCallback updateParentalControlsCallback, boolean success, String str, Continuation completion) {
        super(2, completion);
        this.callback = updateParentalControlsCallback;
        this.success = success;
        this.message = str;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ParentalControlsResultJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
