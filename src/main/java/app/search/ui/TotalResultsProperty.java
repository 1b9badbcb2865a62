package app.search.ui;

import app.paging.PagingSource;

/**
 * Property reference to the total results of a {@link PagingSource}.
 */
public final class TotalResultsProperty extends x.a0.c.q {
  /**
   * Single shared reference; get reads totalResults straight from the given PagingSource.
   */
  public static final x.a.m instance;

  public final String getName() {
    return "totalResults";
  }

  public final x.a.f getOwner() {
    return x.a0.c.x_2.a(PagingSource.class);
  }

  public final String getSignature() {
    // This JVM signature must match the getter on PagingSource.
    return "getTotalResults()Landroidx/lifecycle/LiveData;";
  }

  public Object get(final Object receiver) {
    return ((PagingSource) receiver).totalResults;
  }

  static {
    instance = (x.a.m) (new TotalResultsProperty());
  }
}
