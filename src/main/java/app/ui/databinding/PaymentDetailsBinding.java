/*
 * Finds the views of a payment details layout and passes 25 of them to PaymentDetailsBaseBinding,
 * keeping the root ConstraintLayout and a LinearLayout for itself. mapBindings fills a 27-slot
 * array. Slots 0 and 1 are absent from VIEW_ID_MAP and are read as the root and the content
 * layout, and slots 2 to 26 hold the mapped views. The constructor then clears the two layouts'
 * tags, tags the root and marks the binding dirty. No variables or observed fields are bound, so
 * the rebind cycle only sets and clears one flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class PaymentDetailsBinding extends PaymentDetailsBaseBinding  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Mapped slots start at 2. Each number from 2 to 26 is used once and must match the index
        // the private constructor reads.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.progress_bar, 2);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.layout_toolbar, 3);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.scroll_view, 4);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_name_title, 5);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_name, 6);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_watch_from, 7);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_availabe_on_date, 8);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_available_title, 9);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_availability, 10);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_video_quality_title, 11);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.recycler_video_quality_options, 12);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_device_4k_not_capable_title, 13);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_amount_title, 14);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_amount_without_discount, 15);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_amount, 16);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_rented_on_title, 17);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_rented_on_date, 18);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_static_payment_method_title, 19);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_content_payment_method, 20);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_dynamic_ui_message, 21);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_confirm, 22);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_change_payment_method, 23);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.vertical_spacing_view, 24);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_purchase_disclaimer, 25);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_purchase_preorder_disclaimer, 26);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Slot 1. It is the only view besides the root that this class keeps, and it is not passed to
     * the base class.
     */
    @NonNull
    public final LinearLayout contentLayout;


    public PaymentDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one past the highest slot, 26. Adding a mapped view means raising this count and
        // giving the view a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, VIEW_ID_MAP));
    }
    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's order, so the indices jump. bindings[23]
        // (btn_change_payment_method) comes before bindings[22] (btn_confirm), and layout_toolbar
        // at slot 3 precedes progress_bar at slot 2 as toolbarSpacer and progressBarSpacer.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[24]
            );
        // Slots 0 and 1 are located through their tags rather than the ID map, and each tag is
        // cleared once the view has been read.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned. It replaces the all-ones initial flags with 0x1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable ID is reported as set, and none is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the bind step does, and none of the 27 views is touched.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
