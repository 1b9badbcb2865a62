/*
 * Reacts to three Boolean LiveData streams of a SearchActivity. Kind 0 shows or hides the search
 * menu item. Kind 1 swaps that item's action view for a progress view while the value is true.
 * Kind 2 applies the chosen filters: it clears the filter result, closes the drawer, copies the
 * selected filter model into the search view model and restarts the result fragment's search.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;

import app.search.ui.SearchResultFragment;
import filter.FilterUIModel;
import filter.FilterViewModel;
import com.pelvatix.streamtv.mobile.search.SearchActivity;

public final class SearchObserver<T> implements Observer {
   // Selects which of the merged observers runs.
   public final int kind;
   public final Object target;

   public SearchObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object it) {
      switch (this.kind) {
         case 0:
            Boolean visible = (Boolean) it;
            MenuItem menuItem = ((SearchActivity) this.target).searchMenuItem;
            // Nothing happens until the menu item exists; a null value fails the not-null check
            // before setVisible runs.
            if (menuItem != null) {
               kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(visible, "it");
               menuItem.setVisible(visible);
            }
            break;
         case 1:
            // Only an exact TRUE counts; null and false both remove the action view in the else
            // branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) it, Boolean.TRUE)) {
               SearchActivity activity = (SearchActivity) this.target;
               MenuItem actionItem = activity.searchMenuItem;
               if (actionItem != null) {
                  kotlin.Lazy progressView = activity.actionProgressView;
                  kotlin.reflect.KProperty progressProperty = SearchActivity.delegatedProperties[0];
                  // The progress view is created lazily on first use and reused afterwards.
                  actionItem.setActionView((View) progressView.getValue());
               }
            } else {
               MenuItem actionItem = ((SearchActivity) this.target).searchMenuItem;
               if (actionItem != null) {
                  actionItem.setActionView(null);
               }
            }
            break;
         case 2:
            // Any value other than TRUE, including null, leaves the filters untouched.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) it, Boolean.TRUE)) {
               kotlin.Lazy filterLazy = ((SearchActivity) this.target).filterViewModel;
               kotlin.reflect.KProperty filterProperty = SearchActivity.delegatedProperties[2];
               ((FilterViewModel) filterLazy.getValue()).resultLiveData.postValue(null);
               ((SearchActivity) this.target).filterDrawer().closeDrawer();
               SearchActivity activity = (SearchActivity) this.target;
               kotlin.Lazy selectedLazy = activity.filterViewModel;
               kotlin.reflect.KProperty selectedProperty = SearchActivity.delegatedProperties[2];
               FilterUIModel filterState = ((FilterViewModel) selectedLazy.getValue()).selectedModel;
               // Sets the filters synchronously with setValue, whereas the cleared result above is
               // posted and delivered later on the main thread.
               activity.searchViewModel().filtersLiveData.setValue(filterState);
               SearchResultFragment resultFragment = activity.searchResultFragment;
               if (resultFragment != null) {
                  // Skipped when no result fragment is held.
                  SearchResultFragment.resetSearchDefault(resultFragment, false, 1);
               }
            }
            break;
         default:
            throw null;
      }

   }
}
