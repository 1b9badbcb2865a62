/*
 * Runs on the IO dispatcher the account fetch that getAccountSettings launches. invokeSuspend only
 * registers an AccountSettingsCallback with the data source and returns. The reply comes later
 * through that callback, which reaches the view model through this job.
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
 * Fetches account settings through [dataSource]
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$getAccountSettings$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetAccountSettingsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    // The view model whose data source is queried and whose LiveData the result step updates.
    public final QuateBexViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Copy bound to the new completion that keeps the view model; a null completion fails
        // fast.
        GetAccountSettingsJob job = new GetAccountSettingsJob(viewModel, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QuateBexDataSource dataSource = viewModel.dataSource;
        // The coroutine does not wait for the reply; it ends as soon as the callback is
        // registered.
        dataSource.fetchAccount(new AccountSettingsCallback(this));
        return Unit.INSTANCE;
    }

    public GetAccountSettingsJob(QuateBexViewModel quateBexViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = quateBexViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((GetAccountSettingsJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
