/*
 * Binds the loading placeholder, whose only mapped view is the root FrameLayout. inflate builds it
 * through the default component, and the constructor tags the root and marks flag 0x1.
 * executeBindings just clears that flag, since the layout has no data to apply.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_loading, the placeholder shown while the start-up runs: a root with no
 * mapped views and no variables, so binding only clears the single flag 0x1.
 */
public class PlaceholderBindingImpl extends ViewDataBinding  {
  /**
   * Both this and the array below are null: with no included layouts and no views with ids,
   * mapBindings fills only slot 0, the root.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final FrameLayout rootLayout;

  public PlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: only the root at 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clearing the root's tag drops the layout tag that mapBindings read, and setRootTag then
    // links this binding to the root so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static PlaceholderBindingImpl inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The cast holds only while the mapper creates this class for fragment_loading.
    return (PlaceholderBindingImpl) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.fragment_loading, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // Every id is reported as set, though none is stored.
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
}
