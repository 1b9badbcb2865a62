/*
 * Kotlin property reference for PagingSource.totalResults. get reads the field from a
 * PagingSource, while the name, owner and getter signature describe the property to Kotlin
 * reflection. INSTANCE is one shared instance.
 */
package app.ui.viewmore;

import app.paging.PagingSource;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

/**
 * Property reference to the total results LiveData.
 */
public final class TotalResultsAccessor extends PropertyReference1 {

    public static final KProperty1 INSTANCE = new TotalResultsAccessor();

    @Override
    public Object get(Object obj) {
        // The argument must be a PagingSource; anything else throws ClassCastException.
        return ((PagingSource) obj).totalResults;
    }

    @Override
    public String getName() {
        return "totalResults";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PagingSource.class);
    }

    @Override
    public String getSignature() {
        return "getTotalResults()Landroidx/lifecycle/LiveData;";
    }

    public TotalResultsAccessor() {
    }

}
