/*
 * Binding base class for the about screen that keeps two view references, fixed once at
 * construction.
 */
package com.pelvatix.streamtv.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_about (the about list); AboutListBinding fills them from its id map.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView listView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // The binding component, root view and local field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Both fields are final and marked NonNull, so callers must pass views that are already
        // found.
        this.listView = listView;
        this.rootLayout = rootLayout;
    }
}
