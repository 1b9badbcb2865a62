/*
 * Binding whose layout root is itself a WebView. mapBindings fills one slot with the root, which
 * is passed to WebViewBinding2 as the web view. There is no id table, include table or variable,
 * so a single dirty bit marks a full invalidation and executeBindings just clears it.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WebViewBinding3 extends WebViewBinding2 {

    public long mDirtyFlags = -1L;

    public WebViewBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses one slot and no id or include tables, because the only view is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[0]
        );
        // webView is the root here, so this clears the root's plain tag before setRootTag stores
        // the binding.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
