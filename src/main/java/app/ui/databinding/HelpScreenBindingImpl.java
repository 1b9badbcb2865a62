/*
 * Builds the help screen binding from a ScrollView whose ConstraintLayout child holds three
 * included help items, the report texts and buttons, and a progress view. Mapping fills ten slots,
 * with the included layouts placed in slots 3 to 5, and the private constructor hands them to
 * HelpScreenBinding. Bits in dirtyFlags record which item changed or whether a full rebind is due.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * three children, so they rebind and observe together.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class HelpScreenBindingImpl extends HelpScreenBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Ten entries, matching the slot count given to mapBindings; setIncludes attaches the
        // three help-item layouts under the view in slot 1 and assigns them slots 3, 4 and 5 in
        // that order.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1,
                new String[]{"layout_help_item", "layout_help_item", "layout_help_item"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_help_item, R.layout.layout_help_item, R.layout.layout_help_item});
        // Plain views only; slots 0, 1 and 3 to 5 are absent here because they are the root, its
        // child and the includes.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_progress_bar, 2);
        viewIds.put(R.id.report_problem_title, 6);
        viewIds.put(R.id.report_problem_info, 7);
        viewIds.put(R.id.btn_report_problem, 8);
        viewIds.put(R.id.btn_view_tickets, 9);
    }

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ConstraintLayout rootLayout;
    // bits 0-2: an included help item changed, bit 3: full rebind
    public long dirtyFlags = -1;

    public HelpScreenBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIds));
    }

    private HelpScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observed local fields, one per included item, matching cases 0 to 2 in
        // onFieldChange; slot 4 goes first as the second item, following the superclass parameter
        // order.
        super(bindingComponent, view, 3
                , (LayoutHelpItemBinding) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (LayoutHelpItemBinding) bindings[3]
                , (android.view.View) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (LayoutHelpItemBinding) bindings[5]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; assignment rather than OR drops any single-item bits,
            // since everything is rebound anyway.
            dirtyFlags = 0x8L;
        }
        firstHelpItem.invalidateAll();
        secondHelpItem.invalidateAll();
        thirdHelpItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in any item also counts: with dirtyFlags at 0 and only the third item
        // dirty, the result is still true.
        if (firstHelpItem.hasPendingBindings()) {
            return true;
        }
        if (secondHelpItem.hasPendingBindings()) {
            return true;
        }
        if (thirdHelpItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstHelpItem.setLifecycleOwner(lifecycleOwner);
        secondHelpItem.setLifecycleOwner(lifecycleOwner);
        thirdHelpItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 name the first, second and third included item; any other id
        // is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeFirstHelpItem((LayoutHelpItemBinding) object, fieldId);
            }
            case 1: {
                return onChangeSecondHelpItem((LayoutHelpItemBinding) object, fieldId);
            }
            case 2: {
                return onChangeThirdHelpItem((LayoutHelpItemBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeFirstHelpItem(LayoutHelpItemBinding FirstHelpItem, int fieldId) {
        // Only field id 0 sets this item's bit 0x1 and reports true; other ids leave the flags
        // unchanged and report false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondHelpItem(LayoutHelpItemBinding SecondHelpItem, int fieldId) {
        // Same pattern as the first item but with bit 0x2, so flags at 0x8 become 0xA.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdHelpItem(LayoutHelpItemBinding ThirdHelpItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a fresh bit for the next pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(firstHelpItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(secondHelpItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(thirdHelpItem);
    }
}
