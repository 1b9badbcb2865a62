/*
 * Abstract binding that holds an included FullscreenDialogBinding and registers it with
 * setContainedBinding as a child of this binding, so the two bindings are linked once construction
 * finishes.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedBinding extends ViewDataBinding {
  @NonNull
  public final FullscreenDialogBinding contentBinding;

  public IncludedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullscreenDialogBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    setContainedBinding(this.contentBinding);
  }
}
