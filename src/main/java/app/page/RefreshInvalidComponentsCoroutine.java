/*
 * Coroutine body that republishes a page's component list and clears its error. It logs a note,
 * sets the components LiveData to the held list, then sets the page error LiveData to null. It can
 * run the usual way, with create copying it into a new instance bound to a completion and scope,
 * or directly through execute without a completion. Either way the body never suspends and sets
 * LiveData values, so it has to run on the main thread.
 */
package app.page;

import app.error2.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$setPageComponentData$3", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: PageViewModel.kt */
public final class RefreshInvalidComponentsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The list constructor copies the caller's list, so later changes to that list do not reach
    // observers; the three-argument constructor keeps the very ArrayList it is handed, and
    // observers receive that instance.
    public final ArrayList $components;
    public CoroutineScope scope;
    public final PageViewModel this$0;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            RefreshInvalidComponentsCoroutine coroutine = new RefreshInvalidComponentsCoroutine(this.this$0, this.$components, completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Logger.Companion companion = Logger.companion;
        Logger.Companion.logAssert(companion, null, "refresh pageComponent for invalid components", 1);
        this.this$0.getComponentsLiveData().setValue(this.$components);
        // Null clears any earlier page error, such as the one PageEmptyStateCoroutine sets when no
        // components are valid.
        this.this$0.getPageErrorLiveData().setValue(null);
        return Unit.INSTANCE;
    }

    public RefreshInvalidComponentsCoroutine(PageViewModel pageViewModel, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        this.this$0 = pageViewModel;
        this.$components = arrayList;
    }

    /**
     * For a direct run of the body with execute(); the caller must be on the main thread, since the
     * body sets LiveData values.
     */
    public RefreshInvalidComponentsCoroutine(PageViewModel pageViewModel, List components) {
        this(pageViewModel, new ArrayList(components), null);
    }

    // execute passes Unit as the result, so throwOnFailure lets it through and the body runs once
    // on the calling thread. The completion here is null, so nothing is resumed afterwards.
    public final void execute() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // create makes a fresh instance bound to this completion and scope, and its body runs at
        // once; the original instance is left untouched.
        return ((RefreshInvalidComponentsCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
