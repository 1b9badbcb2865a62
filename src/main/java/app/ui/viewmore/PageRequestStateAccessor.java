/*
 * Kotlin property reference for PagingSource.pageRequestState. get reads the field from a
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
 * Property reference to the page request state LiveData.
 */
public final class PageRequestStateAccessor extends PropertyReference1 {

    public static final KProperty1 INSTANCE = new PageRequestStateAccessor();

    @Override
    public Object get(Object obj) {
        // The argument must be a PagingSource; anything else throws ClassCastException.
        return ((PagingSource) obj).pageRequestState;
    }

    @Override
    public String getName() {
        return "pageRequestState";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PagingSource.class);
    }

    @Override
    public String getSignature() {
        return "getPageRequestState()Landroidx/lifecycle/LiveData;";
    }

    public PageRequestStateAccessor() {
    }

}
