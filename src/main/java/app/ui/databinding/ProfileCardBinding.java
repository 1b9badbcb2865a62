/*
 * Binds the profile card layout by id into a six-slot array, with the root at slot 0 and the five
 * ids at slots 1 to 5. It then passes the card, the round image and three text views to the base
 * class. There are no variables or observed fields, so the single dirty bit only tracks whether a
 * rebind was requested, and executeBindings just clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

public class ProfileCardBinding extends AbstractProfileCardBinding  {

    /**
     * The slot order here differs from the base constructor's order. The constructor takes email
     * (slot 5), then name (slot 4), then initial (slot 3), so its casts run backward over those
     * three.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.iv_profile, 1);
        viewIds.put(R.id.iv_profile_round, 2);
        viewIds.put(R.id.tv_name_initial, 3);
        viewIds.put(R.id.tv_name, 4);
        viewIds.put(R.id.tv_email, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ProfileCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is six: one root slot plus five id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // iv_profile at slot 1 is cast to CardView, so that id must name a CardView in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it asks for one full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at the start, so the card reports pending bindings until executeBindings
     * first runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
