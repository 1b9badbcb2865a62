/*
 * Declares the view references for the linked-devices screen: a device list, two text views, a
 * progress bar view, a scroll view and an included empty-list binding. The constructor stores each
 * view once and registers the included binding as a child of this one. It also exposes the scroll
 * view and the child binding a second time under alias fields. Subclasses must pass the views in
 * the constructor's parameter order.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinkedDevicesBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvRegisterDeviceInfo;

  @NonNull
  public final AppCompatTextView tvRemoveDeviceFromAccount;

  @NonNull
  public final View layoutProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NoResultBinding noResultBinding;

  // The screen reads the scroll view and the included empty-list layout under their layout ids'
  // names; they are the same objects as scrollView and noResultBinding.
  @NonNull
  public final NestedScrollView layoutLinkedDevice;

  @NonNull
  public final NoResultBinding layoutEmptyLinkedDevice;

  public LinkedDevicesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoResultBinding noResultBinding, NestedScrollView scrollView, View layoutProgressBar,
      RecyclerView rvDeviceList, AppCompatTextView tvRegisterDeviceInfo,
      AppCompatTextView tvRemoveDeviceFromAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultBinding = noResultBinding;
    // Registers the included binding as a child of this one, so the child's rebind requests go
    // through its parent instead of being scheduled on their own.
    setContainedBinding(this.noResultBinding);
    this.scrollView = scrollView;
    this.layoutProgressBar = layoutProgressBar;
    this.rvDeviceList = rvDeviceList;
    this.tvRegisterDeviceInfo = tvRegisterDeviceInfo;
    this.tvRemoveDeviceFromAccount = tvRemoveDeviceFromAccount;
    this.layoutLinkedDevice = scrollView;
    this.layoutEmptyLinkedDevice = noResultBinding;
  }
}
