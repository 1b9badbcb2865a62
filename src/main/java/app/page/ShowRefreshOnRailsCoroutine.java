package app.page;

import j.d.b.c.i.a.aj;

import y.a.e0_2;

/**
 * Tells observers that the rail at railIndex should show its refresh indicator.
 */
@x.x.j.a.e(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$showRefreshOnRails$2", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: PageViewModel.kt */
public final class ShowRefreshOnRailsCoroutine extends x.x.j.a.h implements x.a0.b.p<e0_2, x.x.d<? super x.s>, Object> {
    public final int $railIndex;
    public e0_2 scope;
    public final PageViewModel this$0;

    @Override
    public final x.x.d<x.s> create(Object value, x.x.d<?> completion) {
        if (completion != null) {
            ShowRefreshOnRailsCoroutine coroutine = new ShowRefreshOnRailsCoroutine(this.this$0, this.$railIndex, completion);
            coroutine.scope = (e0_2) value;
            return (x.x.d<x.s>) (x.x.d) coroutine;
        }
        x.a0.c.h.m("completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aj.R4(result);
        // The pair is (rail index, true); true means start refreshing, and this coroutine never
        // posts false.
        this.this$0.refreshStateLiveData.setValue(new x.k<>(new Integer(this.$railIndex), Boolean.TRUE));
        return x.s.a;
    }

    public ShowRefreshOnRailsCoroutine(PageViewModel pageViewModel, int railIndex, x.x.d completion) {
        super(2, completion);
        this.this$0 = pageViewModel;
        this.$railIndex = railIndex;
    }

    @Override
    public final Object invoke(e0_2 coroutineScope, x.x.d<? super x.s> completion) {
        return ((ShowRefreshOnRailsCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(x.s.a);
    }
}
