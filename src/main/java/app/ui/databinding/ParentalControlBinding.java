/*
 * Holds the views of the parental control screen and three nested bindings: a header, an
 * allowed-ratings footer and a custom-rating footer. It also holds a content layout and two
 * RecyclerViews. The constructor registers each nested binding as contained by this one. inflate
 * goes through inflateInternal with the fragment_parental_control layout and the default binding
 * component, and casts the result to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

public abstract class ParentalControlBinding extends ViewDataBinding  {

    /**
     * noticeText can be null, and ParentalControlFragmentBinding passes null for it, so callers
     * must check it before use.
     */
    @Nullable
    public final androidx.appcompat.widget.AppCompatTextView noticeText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextPairBinding headerBinding;
    @NonNull
    public final AllowedRatingsBinding2 allowedRatingsFooterBinding;
    @NonNull
    public final ConfirmActionsBinding customRatingFooterBinding;
    @NonNull
    public final RecyclerView customRatingListView;
    @NonNull
    public final RecyclerView ratingListView;

    public ParentalControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , TextPairBinding headerBinding
            , AllowedRatingsBinding2 allowedRatingsFooterBinding
            , ConfirmActionsBinding customRatingFooterBinding
            , RecyclerView customRatingListView
            , RecyclerView ratingListView
            , androidx.appcompat.widget.AppCompatTextView noticeText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        // Each nested binding is linked through setContainedBinding right after it is assigned.
        // All three follow the same pattern.
        setContainedBinding(this.headerBinding);
        this.allowedRatingsFooterBinding = allowedRatingsFooterBinding;
        setContainedBinding(this.allowedRatingsFooterBinding);
        this.customRatingFooterBinding = customRatingFooterBinding;
        setContainedBinding(this.customRatingFooterBinding);
        this.customRatingListView = customRatingListView;
        this.ratingListView = ratingListView;
        this.noticeText = noticeText;
    }

    @NonNull
    public static ParentalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view comes back unattached, and root is used only
        // to build its layout params.
        return (ParentalControlBinding)inflateInternal(inflater, R.layout.fragment_parental_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
