/*
 * Binds a root ConstraintLayout that includes the same item layout three times and exposes the
 * three child bindings through MultiIncludeBinding as footerBinding, headerBinding and
 * bodyBinding. It registers three local fields and forwards invalidation, pending checks,
 * execution and the lifecycle owner to each child. When a child reports field 0, onFieldChange
 * sets that child's dirty bit. The dirty word has four bits: bits 0 to 2 for footer, header and
 * body, and bit 3 for the binding itself.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class TermsAndPoliciesBinding extends MultiIncludeBinding  {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Four slots. Index 0 is the root, and its three includes land in slots 1, 2 and 3, all
        // from the same item layout.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(
            0, new String[] {"layout_terms_and_policies_item", "layout_terms_and_policies_item", "layout_terms_and_policies_item"},
            new int[] {1, 2, 3},
            new int[] {com.pelvatix.streamtv.mobile.R.layout.layout_terms_and_policies_item, com.pelvatix.streamtv.mobile.R.layout.layout_terms_and_policies_item, com.pelvatix.streamtv.mobile.R.layout.layout_terms_and_policies_item});
        // No view is found by ID, so every slot comes from the root or the includes.
        VIEW_ID_MAP = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;


    public TermsAndPoliciesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }
    private TermsAndPoliciesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per child. The children go in as bindings[2], [3], then [1], and
        // this order, not the include slot order, decides which base field gets which child.
        super(bindingComponent, root, 3
            , (LayoutTermsAndPoliciesItemBinding) bindings[2]
            , (LayoutTermsAndPoliciesItemBinding) bindings[3]
            , (LayoutTermsAndPoliciesItemBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 (0x8) is set. The child bits 0 to 2 stay clear because each child is
                // invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        bodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this binding. Children are checked in
        // footer, header, body order after the own flags.
        if (footerBinding.hasPendingBindings()) {
                return true;
        }
        if (headerBinding.hasPendingBindings()) {
                return true;
        }
        if (bodyBinding.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ID picks the child: 0 footer, 1 header, 2 body. Any other ID returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterBinding((LayoutTermsAndPoliciesItemBinding) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((LayoutTermsAndPoliciesItemBinding) object, fieldId);
            case 2 :
                return onChangeBodyBinding((LayoutTermsAndPoliciesItemBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that the whole included binding changed
    private boolean onChangeFooterBinding(LayoutTermsAndPoliciesItemBinding FooterBinding, int fieldId) {
        // Only fieldId 0 sets bit 0 (0x1) and returns true. Any other field ID leaves the flags
        // unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderBinding(LayoutTermsAndPoliciesItemBinding HeaderBinding, int fieldId) {
        // Same pattern as the footer, with bit 1 (0x2).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBodyBinding(LayoutTermsAndPoliciesItemBinding BodyBinding, int fieldId) {
        // Same pattern with bit 2 (0x4). For example, a body change right after a rebind leaves
        // mDirtyFlags at 0x4, so hasPendingBindings returns true.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // The own flags are cleared first, and then each child runs its pending bindings. No
            // view of this binding is updated from the bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(bodyBinding);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so all three observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        bodyBinding.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): footerBinding
        flag 1 (0x2L): headerBinding
        flag 2 (0x4L): bodyBinding
        flag 3 (0x8L): null
    flag mapping end*/
}
