/*
 * Holds the view references of the recent-search layout, including an included
 * BaseTitleSubtitleBinding named searchResults. It provides a static inflate for
 * fragment_recent_search. The constructor registers searchResults as a child binding before
 * storing the other views, and inflate uses the default binding component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

public abstract class RecentSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final BaseTitleSubtitleBinding searchResults;

  @NonNull
  public final AppCompatTextView title;

  public RecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleSubtitleBinding searchResults, RelativeLayout layoutContainer, RecyclerView recycler,
      ConstraintLayout rootContainer, AppCompatTextView hintText, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResults = searchResults;
    // Makes this binding the container of searchResults, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.searchResults);
    this.layoutContainer = layoutContainer;
    this.recycler = recycler;
    this.rootContainer = rootContainer;
    this.hintText = hintText;
    this.title = title;
  }

  @NonNull
  public static RecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the inflated layout is added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<RecentSearchBinding>inflateInternal(inflater, R.layout.fragment_recent_search, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
