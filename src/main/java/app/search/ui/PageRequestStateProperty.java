/*
 * A Kotlin property reference to pageRequestState on PagingSource, kept as one static instance.
 * Its name, owner and getter signature describe a getter that returns LiveData. get reads the
 * field directly from the receiver, which must be a PagingSource.
 */
package app.search.ui;

import app.paging.PagingSource;

/**
 * Property reference to the page request state of a {@link PagingSource}.
 */
public final class PageRequestStateProperty extends kotlin.jvm.internal.PropertyReference1 {
  public static final kotlin.reflect.KProperty1 instance;

  public final String getName() {
    return "pageRequestState";
  }

  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PagingSource.class);
  }

  public final String getSignature() {
    return "getPageRequestState()Landroidx/lifecycle/LiveData;";
  }

  public Object get(final Object receiver) {
    return ((PagingSource) receiver).pageRequestState;
  }

  static {
    instance = (kotlin.reflect.KProperty1) (new PageRequestStateProperty());
  }
}
