package app.settings.quatebex;

import app.quatebex.QuateBexDataSource;

import j.d.b.c.i.a.aj;

import x.Unit;
import x.a0.b.Function2;
import x.a0.c.Intrinsics;
import x.x.Continuation;
import x.x.j.a.DebugMetadata;
import x.x.j.a.SuspendLambda;

import y.a.CoroutineScope;

/**
 * Fetches account settings through [dataSource]
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$getAccountSettings$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetAccountSettingsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.m("completion");
            throw null;
        }
        // Each start gets a fresh copy bound to the given scope.
        GetAccountSettingsJob job = new GetAccountSettingsJob(viewModel, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        aj.R4(obj);
        QuateBexDataSource dataSource = viewModel.dataSource;
        // Returns at once; loading is cleared later by AccountSettingsResultJob, not here.
        dataSource.fetchAccount(new AccountSettingsCallback(this));
        return Unit.a;
    }

    public GetAccountSettingsJob(QuateBexViewModel quateBexViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = quateBexViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAccountSettingsJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }
}
