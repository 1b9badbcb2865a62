/*
 * Refetches the account after a PIN or settings action reported success, and keeps the action and
 * its flag for the final report. handleQuateBexActionStatus launches it on the IO dispatcher.
 * invokeSuspend registers an ActionStatusCallback with the data source, and the chain ends in
 * ActionStatusResultJob posting (action, success) and clearing loadingState.
 */
package app.settings.quatebex;

import app.quatebex.QuateBexDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Refetches account settings after a successful pin control action
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$handleQuateBexActionStatus$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleQuateBexActionJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;
    // The action being reported, read back by ActionStatusResultJob.
    public final PinAction action;
    // The action's outcome, carried unchanged into the posted pair.
    public final boolean success;

    public HandleQuateBexActionJob(QuateBexViewModel quateBexViewModel, PinAction pinAction, boolean success, Continuation completion) {
        super(2, completion);
        this.viewModel = quateBexViewModel;
        this.action = pinAction;
        this.success = success;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Copy with all three inputs, bound to the new completion; a null completion fails fast.
        HandleQuateBexActionJob job = new HandleQuateBexActionJob(viewModel, action, success, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QuateBexDataSource dataSource = viewModel.dataSource;
        // loadingState stays up through this refetch and is cleared only when the result step
        // runs.
        dataSource.fetchAccount(new ActionStatusCallback(this));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((HandleQuateBexActionJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
