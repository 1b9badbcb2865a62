/*
 * Binds the parental control layout into an eight-slot array: 0 is the scroll view, 1 the root
 * ConstraintLayout, 2 the content layout, 3 to 5 the three included layouts, and 6 and 7 the two
 * lists. The three included bindings use local field ids 0 to 2, and a change reported by any of
 * them sets that binding's own dirty bit. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are all passed on to them, and bit 3 marks a full invalidation.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

public class ParentalControlFragmentBinding extends ParentalControlBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // setIncludes(1, ...) places the header and the allowed-ratings footer inside the view at
        // slot 1 and stores their bindings at slots 3 and 5. setIncludes(2, ...) places the
        // custom-rating footer inside slot 2's layout, at slot 4. Within each call, the first name
        // goes with the first slot and the first layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_parental_control_header", "layout_parental_control_allowed_ratings_footer"},
            new int[] {3, 5},
            new int[] {R.layout.layout_parental_control_header,
                R.layout.layout_parental_control_allowed_ratings_footer});
        sIncludes.setIncludes(2, 
            new String[] {"layout_parental_control_custom_rating_footer"},
            new int[] {4},
            new int[] {R.layout.layout_parental_control_custom_rating_footer});
    }
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the two RecyclerViews are found by id. Slots 0 to 5 come from the root, the content
        // layout and the include table.
        viewIds.put(R.id.rv_rating_list, 6);
        viewIds.put(R.id.rv_custom_rating_list, 7);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ParentalControlFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIds));
    }
    private ParentalControlFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three nested bindings handled by onFieldChange
        // cases 0 to 2. The final null fills noticeText, which has no slot in this binding's
        // array.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (TextPairBinding) bindings[3]
            , (AllowedRatingsBinding2) bindings[5]
            , (ConfirmActionsBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , null
            );
        // contentLayout is set by the super call, so its tag is cleared only after super returns.
        this.contentLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 marks a full invalidation, and bits 0 to 2 stay free for nested changes.
                // For example, invalidateAll followed by a header change leaves the flags at 0x8 |
                // 0x2 = 0xA.
                mDirtyFlags = 0x8L;
        }
        // Each nested binding is invalidated too, so the whole tree rebinds.
        headerBinding.invalidateAll();
        customRatingFooterBinding.invalidateAll();
        allowedRatingsFooterBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the nested bindings in the order header, custom-rating footer, allowed-ratings
        // footer, and returns at the first one with pending work.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (customRatingFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (allowedRatingsFooterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class receives the owner first, and then each nested binding gets the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        customRatingFooterBinding.setLifecycleOwner(lifecycleOwner);
        allowedRatingsFooterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag order, not the slot order: 0 is the allowed-ratings
        // footer (slot 5), 1 the header (slot 3) and 2 the custom-rating footer (slot 4).
        switch (localFieldId) {
            case 0 :
                return onChangeAllowedRatingsFooterBinding((AllowedRatingsBinding2) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((TextPairBinding) object, fieldId);
            case 2 :
                return onChangeCustomRatingFooterBinding((ConfirmActionsBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property of the included binding changed
    private boolean onChangeAllowedRatingsFooterBinding(AllowedRatingsBinding2 AllowedRatingsFooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, using bit 0x2 for the header.
     */
    private boolean onChangeHeaderBinding(TextPairBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, using bit 0x4 for the custom-rating footer.
     */
    private boolean onChangeCustomRatingFooterBinding(ConfirmActionsBinding CustomRatingFooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's flags are cleared, each nested binding runs its own pending
        // bindings in turn.
        executeBindingsOn(headerBinding);
        executeBindingsOn(customRatingFooterBinding);
        executeBindingsOn(allowedRatingsFooterBinding);
    }
    /**
     * Every bit is set at the start, so hasPendingBindings is true before the first
     * executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allowedRatingsFooterBinding
        flag 1 (0x2L): headerBinding
        flag 2 (0x4L): customRatingFooterBinding
        flag 3 (0x8L): null
        flag mapping end*/
}
