/*
 * A Kotlin property reference to the totalResults LiveData of a PagingSource, held as a single
 * static instance. get reads the field straight from the receiver, which must be a PagingSource or
 * the cast throws.
 */
package app.search.ui;

import app.paging.PagingSource;

/**
 * Property reference to the total results of a {@link PagingSource}.
 */
public final class TotalResultsProperty extends kotlin.jvm.internal.PropertyReference1 {
  public static final kotlin.reflect.KProperty1 instance;

  public final String getName() {
    return "totalResults";
  }

  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PagingSource.class);
  }

  public final String getSignature() {
    return "getTotalResults()Landroidx/lifecycle/LiveData;";
  }

  public Object get(final Object receiver) {
    return ((PagingSource) receiver).totalResults;
  }

  static {
    instance = (kotlin.reflect.KProperty1) (new TotalResultsProperty());
  }
}
