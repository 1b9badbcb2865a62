package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding for one device row (default layout): name, registration date, status, an action button
 * and a spacer line. It holds no variables.
 */
public class DeviceItemBindingImpl extends DeviceItemBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id here must exist in the layout with this exact id, or its slot stays null and the
        // @NonNull field in the superclass is null.
        viewIds.put(R.id.tv_item_device_name, 1);
        viewIds.put(R.id.tv_item_device_registration_date, 2);
        viewIds.put(R.id.btn_action, 3);
        viewIds.put(R.id.tv_device_status, 4);
        viewIds.put(R.id.vw_item_spacing_line, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public DeviceItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count 6 is the root plus the five entries in viewIds. Adding a view means
        // raising this number.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is action button (3), status (4), name (1), date (2), spacer (5). This must
        // follow the parameter order of the superclass constructor.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag on the root is cleared before setRootTag so the root is tagged only by this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only flag. executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
