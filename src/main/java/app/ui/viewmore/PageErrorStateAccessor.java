package app.ui.viewmore;

import app.paging.PagingSource;

import x.a0.c.x_2;

/**
 * Property reference to the page error state LiveData.
 */
public final class PageErrorStateAccessor extends x.a0.c.q {

    /**
     * One shared instance. get casts its argument, so anything other than a PagingSource throws
     * ClassCastException.
     */
    public static final x.a.m INSTANCE = new PageErrorStateAccessor();

    @Override
    public Object get(Object obj) {
        return ((PagingSource) obj).pageErrorState;
    }

    @Override
    public String getName() {
        return "pageErrorState";
    }

    @Override
    public x.a.f getOwner() {
        return x_2.a(PagingSource.class);
    }

    @Override
    public String getSignature() {
        // JVM descriptor of the getter: it takes no arguments and returns LiveData.
        return "getPageErrorState()Landroidx/lifecycle/LiveData;";
    }

    public PageErrorStateAccessor() {
    }

}
