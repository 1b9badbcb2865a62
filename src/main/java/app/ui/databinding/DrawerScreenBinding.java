/*
 * Holds an optional navigation view, an optional drawer layout and a nested toolbarBinding for a
 * drawer screen. The two views may be null, but the nested binding must be present.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerScreenBinding extends ViewDataBinding {
  @Nullable
  public final NavigationView navigationView;

  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ErrorListBinding toolbarBinding;

  public DrawerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView, DrawerLayout drawerLayout, ErrorListBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
    this.drawerLayout = drawerLayout;
    this.toolbarBinding = toolbarBinding;
    // Marks this binding as the nested binding's container, so rebinds the nested binding requests
    // are passed up through this one.
    setContainedBinding(this.toolbarBinding);
  }
}
