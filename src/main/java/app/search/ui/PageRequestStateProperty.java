package app.search.ui;

import app.paging.PagingSource;

/**
 * Property reference to the page request state of a {@link PagingSource}.
 */
public final class PageRequestStateProperty extends x.a0.c.q {
  /**
   * Single shared reference; get reads the field straight from the PagingSource it is given.
   */
  public static final x.a.m instance;

  public final String getName() {
    return "pageRequestState";
  }

  public final x.a.f getOwner() {
    return x.a0.c.x_2.a(PagingSource.class);
  }

  public final String getSignature() {
    // This JVM signature must match the getter on PagingSource for reflection to resolve it.
    return "getPageRequestState()Landroidx/lifecycle/LiveData;";
  }

  public Object get(final Object receiver) {
    return ((PagingSource) receiver).pageRequestState;
  }

  static {
    instance = (x.a.m) (new PageRequestStateProperty());
  }
}
