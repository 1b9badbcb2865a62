/*
 * View model holding filter state: the model as first shown, the model being edited, the item
 * currently in focus, and a Boolean LiveData that signals a result. hasChanges compares the two
 * models entry by entry.
 */
package filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tile.type.SelectorType;
import kotlin.jvm.internal.Intrinsics;

public final class FilterViewModel extends ViewModel {
    public FilterItemSelection focusedItem;
    public FilterUIModel initialModel;
    /**
     * FilterResultObserver returns the edited model and finishes the activity when this becomes
     * TRUE.
     */
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public FilterUIModel selectedModel;

    /**
     * Returns false unless both models are set. It walks initialModel's entries and reads
     * selectedModel at the same index, so the edited model must have at least as many entries, in
     * the same order.
     */
    public final boolean hasChanges() {
        FilterUIModel filterUIModel = this.selectedModel;
        if (filterUIModel != null) {
            FilterUIModel filterUIModel2 = this.initialModel;
            if (filterUIModel2 != null) {
                int size = filterUIModel2.filterItems.size();
                int i = 0;
                while (i < size) {
                    FilterUIModel filterUIModel3 = this.initialModel;
                    if (filterUIModel3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    FilterItemSelection filterItemSelection = (FilterItemSelection) filterUIModel3.filterItems.get(i);
                    FilterUIModel filterUIModel4 = this.selectedModel;
                    if (filterUIModel4 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    FilterItemSelection filterItemSelection2 = (FilterItemSelection) filterUIModel4.filterItems.get(i);
                    if (filterItemSelection.filterItem.getSelectorType() == SelectorType.List) {
                        // List entries differ when their option counts differ or an initial option
                        // is missing from the selection; order is ignored, so [A, B] against [B,
                        // A] is no change.
                        if (filterItemSelection.selectedFilterOptions.size() != filterItemSelection2.selectedFilterOptions.size()) {
                            return true;
                        }
                        for (String option : filterItemSelection.selectedFilterOptions) {
                            if (!filterItemSelection2.selectedFilterOptions.contains(option)) {
                                return true;
                            }
                        }
                        i++;
                        continue;
                    }
                    // Other items count as a change when their selected state differs.
                    if (filterItemSelection.selected != filterItemSelection2.selected) {
                        return true;
                    }
                    i++;
                }
            }
        }
        return false;
    }
}
