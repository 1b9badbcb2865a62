/*
 * Coroutine body that puts the page view model into its empty state. It logs a note through
 * logAssert, publishes an empty component list, then publishes a page error built from the
 * component-by-page event code and the string 204. create copies the lambda into a new instance
 * bound to a completion and stores the scope, and invoke runs the body at once. The body never
 * suspends and calls LiveData.setValue, so it has to run on the main thread.
 */
package app.page;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$handlePageComponentResponse$2", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
public final class PageEmptyStateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final PageViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            PageEmptyStateCoroutine coroutine = new PageEmptyStateCoroutine(viewModel, completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        } else {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Logger.Companion logger = Logger.companion;
        Logger.Companion.logAssert(logger, null, "PageViewModel valid page components are empty currently…", 1);
        // The components are cleared before the error is set, so observers of both LiveData see
        // the empty list first.
        viewModel.getComponentsLiveData().setValue(EmptyList.INSTANCE);
        StvError stvError = new StvError(EventCode.COMPONENT_BY_PAGE.getValue(), "204");
        // resolveEumData runs before publishing, so observers receive the error with that step
        // already done.
        stvError.resolveEumData();

        viewModel.getPageErrorLiveData().setValue(stvError);
        return Unit.INSTANCE;
    }

    public PageEmptyStateCoroutine(PageViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // invokeSuspend returns Unit here or throws; throwOnFailure only throws when the result
        // passed in is a failure, and Unit is not one.
        return ((PageEmptyStateCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }
}
