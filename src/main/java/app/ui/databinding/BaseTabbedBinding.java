/*
 * Exposes the views of a tabbed screen as final fields: the tab strip, the pager, a list and an
 * included empty-result layout. A subclass constructor sets them once from its mapped views.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;

public abstract class BaseTabbedBinding extends ViewDataBinding {

    @NonNull
    public final NoResultBinding contentBinding;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final SlidingTabLayout tabLayout;

    public BaseTabbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout root, SlidingTabLayout tabLayout, NoResultBinding contentBinding,
                                RecyclerView list, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tabLayout = tabLayout;
        this.contentBinding = contentBinding;
        // Registering the included binding as contained links it to this parent. Its rebind
        // requests then go through this binding instead of being scheduled on their own.
        setContainedBinding(this.contentBinding);
        this.list = list;
        this.pager = pager;
    }

}
