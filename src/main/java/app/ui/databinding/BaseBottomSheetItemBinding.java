package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bottomsheet.BottomSheetItem;

import com.pelvatix.streamtv.mobile.R;

/**
 * Base binding for one bottom sheet row. The item is the only bindable variable.
 */
public abstract class BaseBottomSheetItemBinding extends ViewDataBinding {

    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatTextView title;

    /**
     * The item may be null. The subclass then binds resource id 0 and null text.
     */
    @Bindable public BottomSheetItem mItem;

    public BaseBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout root, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Setting the item must mark the binding dirty and request a rebind so that the views update.
     */
    public abstract void setItem(@Nullable BottomSheetItem item);

    @Nullable
    public BottomSheetItem getItem() {
        return mItem;
    }

    /** The row's layout, which takes the row's clicks. */
    @NonNull
    public ConstraintLayout getItemLayout() {
        return root;
    }

    /**
     * The parent is used for inflation, so layout params come from the parent when one is given.
     */
    @NonNull
    public static BaseBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the given parent is passed on; the item is attached to it when asked
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_bottom_sheet_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
