/*
 * Coroutine body that marks one rail as refreshing by setting PageViewModel's refresh-state
 * LiveData to a pair of the rail index and true. create builds a new instance with the same view
 * model and index, bound to the given completion, and invoke runs the body at once. The body never
 * suspends and calls setValue, so it has to be dispatched on the main thread.
 */
package app.page;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$showRefreshOnRails$2", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: PageViewModel.kt */
public final class ShowRefreshOnRailsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The rail index is passed unchanged into every instance create makes and into the published
    // pair.
    public final int $railIndex;
    public CoroutineScope scope;
    public final PageViewModel this$0;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            ShowRefreshOnRailsCoroutine coroutine = new ShowRefreshOnRailsCoroutine(this.this$0, this.$railIndex, completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Example: with railIndex 4, observers receive Pair(4, true). The index is boxed because
        // Pair holds objects.
        this.this$0.getRefreshStateLiveData().setValue(new Pair<>(new Integer(this.$railIndex), Boolean.TRUE));
        return Unit.INSTANCE;
    }

    public ShowRefreshOnRailsCoroutine(PageViewModel pageViewModel, int railIndex, Continuation completion) {
        super(2, completion);
        this.this$0 = pageViewModel;
        this.$railIndex = railIndex;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ShowRefreshOnRailsCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
