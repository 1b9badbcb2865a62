/*
 * Holds the filter panel's apply and clear buttons, its root and the filter list, and builds the
 * panel through the static inflate. inflate always inflates fragment_filter without attaching,
 * adds the view to the parent itself only when asked to and a parent exists, and returns a
 * FilterPanelBindingImpl over that view with a null binding component. The constructor only stores
 * the views it is given.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

/**
 * Base for fragment_filter: the list of filters with the apply and clear buttons.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnApply;
    @NonNull
    public final AppCompatButton clearButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvFilter;

    public FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatButton btnApply, AppCompatButton clearButton,
                                 ConstraintLayout rootLayout, RecyclerView rvFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.rvFilter = rvFilter;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and that root is the view the binding wraps.
        View view = inflater.inflate(R.layout.fragment_filter, root, false);
        // With a null parent the attach request is ignored, and the caller must add the view.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FilterPanelBindingImpl(null, view);
    }
}
