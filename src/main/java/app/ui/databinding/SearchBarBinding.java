/*
 * Holds the views of a search bar: an edit text, a clear text view, the search container, a
 * toolbar view and a frame container, plus an optional navigation view and drawer layout. A
 * subclass passes them to the constructor, which stores each one as given.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    /**
     * The navigation view and drawer are Nullable, so a subclass may pass null and callers must
     * check before use.
     */
    @Nullable
    public final com.google.android.material.navigation.NavigationView navigationView;
    @Nullable
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchEditText;
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clearText;

    public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.navigation.NavigationView navigationView
            , androidx.drawerlayout.widget.DrawerLayout drawerLayout
            , androidx.appcompat.widget.AppCompatEditText searchEditText
            , android.widget.FrameLayout containerLayout
            , android.view.View toolbar
            , androidx.constraintlayout.widget.ConstraintLayout searchContainer
            , androidx.appcompat.widget.AppCompatTextView clearText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
        this.drawerLayout = drawerLayout;
        this.searchEditText = searchEditText;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.searchContainer = searchContainer;
        this.clearText = clearText;
    }
}
