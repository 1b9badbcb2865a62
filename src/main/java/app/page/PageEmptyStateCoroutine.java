package app.page;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;

import j.d.b.c.i.a.aj;

import y.a.e0_2;

/**
 * Runs when a page has no valid components: it empties the component list and posts a 204 page
 * error.
 */
@x.x.j.a.e(c = "com.pelvatix.streamtv.mobile.page.PageViewModel$handlePageComponentResponse$2", f = "PageViewModel.kt", l = {}, m = "invokeSuspend")
public final class PageEmptyStateCoroutine extends x.x.j.a.h implements x.a0.b.p<e0_2, x.x.d<? super x.s>, Object> {
    public e0_2 scope;
    public final PageViewModel viewModel;

    @Override
    public final x.x.d<x.s> create(Object value, x.x.d<?> completion) {
        if (completion != null) {
            PageEmptyStateCoroutine coroutine = new PageEmptyStateCoroutine(viewModel, completion);
            coroutine.scope = (e0_2) value;
            return (x.x.d<x.s>) (x.x.d) coroutine;
        } else {
            x.a0.c.h.m("completion");
            throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        aj.R4($result);
        Logger.Companion logger = Logger.companion;
        Logger.Companion.logAssert(logger, null, "PageViewModel valid page components are empty currently…", 1);
        // The list is emptied before the error is posted, so observers never see old rails
        // together with the empty-page error.
        viewModel.componentsLiveData.setValue(x.v.q.f);
        // The "204" code marks the empty-page case, as distinct from a failed request.
        StvError stvError = new StvError(EventCode.COMPONENT_BY_PAGE.getValue(), "204", null, 4, null);
        stvError.resolveEumData();

        viewModel.pageErrorLiveData.setValue(stvError);
        return x.s.a;
    }

    public PageEmptyStateCoroutine(PageViewModel viewModel, x.x.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(e0_2 p1, x.x.d<? super x.s> p2) {
        return ((PageEmptyStateCoroutine) (Object) create(p1, p2)).invokeSuspend(x.s.a);
    }
}
