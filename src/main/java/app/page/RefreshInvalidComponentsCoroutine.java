package app.page;

import app.error2.Logger;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;

import y.a.e0_2;

/**
 * Posts the rebuilt component list after the invalid components have been refreshed, and clears
 * any page error.
 */
@x.x.j.a.e(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$setPageComponentData$3", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: PageViewModel.kt */
public final class RefreshInvalidComponentsCoroutine extends x.x.j.a.h implements x.a0.b.p<e0_2, x.x.d<? super x.s>, Object> {
    public final ArrayList $components;
    public e0_2 scope;
    public final PageViewModel this$0;

    @Override
    public final x.x.d<x.s> create(Object value, x.x.d<?> completion) {
        if (completion != null) {
            RefreshInvalidComponentsCoroutine coroutine = new RefreshInvalidComponentsCoroutine(this.this$0, this.$components, completion);
            coroutine.scope = (e0_2) value;
            return (x.x.d<x.s>) (x.x.d) coroutine;
        }
        x.a0.c.h.m("completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aj.R4(result);
        Logger.Companion companion = Logger.companion;
        Logger.Companion.logAssert(companion, null, "refresh pageComponent for invalid components", 1);
        // The list is posted first, then the error is cleared, so a leftover error never shows
        // over the new rails.
        this.this$0.componentsLiveData.setValue(this.$components);
        // Null means no page error is active; observers should treat it as the normal state.
        this.this$0.pageErrorLiveData.setValue(null);
        return x.s.a;
    }

    public RefreshInvalidComponentsCoroutine(PageViewModel pageViewModel, ArrayList arrayList, x.x.d completion) {
        super(2, completion);
        this.this$0 = pageViewModel;
        this.$components = arrayList;
    }

    @Override
    public final Object invoke(e0_2 coroutineScope, x.x.d<? super x.s> completion) {
        return ((RefreshInvalidComponentsCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(x.s.a);
    }
}
