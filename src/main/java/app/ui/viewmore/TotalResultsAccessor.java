package app.ui.viewmore;

import app.paging.PagingSource;

import x.a0.c.x_2;

/**
 * Property reference to the total results LiveData.
 */
public final class TotalResultsAccessor extends x.a0.c.q {

    /**
     * One shared instance. get casts its argument, so anything other than a PagingSource throws
     * ClassCastException.
     */
    public static final x.a.m INSTANCE = new TotalResultsAccessor();

    @Override
    public Object get(Object obj) {
        return ((PagingSource) obj).totalResults;
    }

    @Override
    public String getName() {
        return "totalResults";
    }

    @Override
    public x.a.f getOwner() {
        return x_2.a(PagingSource.class);
    }

    @Override
    public String getSignature() {
        // JVM descriptor of the getter: it takes no arguments and returns LiveData.
        return "getTotalResults()Landroidx/lifecycle/LiveData;";
    }

    public TotalResultsAccessor() {
    }

}
