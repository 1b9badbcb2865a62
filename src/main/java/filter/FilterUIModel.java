/*
 * Parcelable model of one filter component: an id and the FilterItemSelection entries under it. It
 * is written as the id string, the entry count and then each entry in order, and the creator reads
 * that layout back. copy gives an instance whose selection lists can be edited without touching
 * this one, and countSelected reports how many entries are active.
 */
package filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util2.StringHelper;
import tile.type.SelectorType;
import kotlin.jvm.internal.Intrinsics;

public final class FilterUIModel implements Parcelable {
    public static final Creator CREATOR = new FilterUIModelCreator();
    public final String componentId;
    public final List<FilterItemSelection> filterItems;

    public static final class FilterUIModelCreator implements Creator {

        @Override
        public final FilterUIModel createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reads follow the write order of writeToParcel: id, count, then that many entries
                // via FilterItemSelection.CREATOR.
                String readString = parcel.readString();
                int readInt = parcel.readInt();
                Collection arrayList = new ArrayList(readInt);
                // A count of n reads n entries, since the loop returns once the pre-decrement
                // value reaches 0; a negative count throws from the ArrayList constructor first.
                while (true) {
                    int i = readInt;
                    readInt = i - 1;
                    if (i == 0) {
                        return new FilterUIModel(readString, (List) arrayList);
                    }
                    arrayList.add((FilterItemSelection) FilterItemSelection.CREATOR.createFromParcel(parcel));
                }
            } else {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
        }

        @Override
        public final FilterUIModel[] newArray(int i) {
            return new FilterUIModel[i];
        }
    }

    /**
     * Each entry gets a fresh selectedFilterOptions list, while filterItem is shared and selected
     * is copied, so toggling options on the copy leaves the original's lists unchanged.
     */
    public final FilterUIModel copy() {
        Collection arrayList = new ArrayList();
        for (FilterItemSelection item : this.filterItems) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.addAll(item.selectedFilterOptions);
            arrayList.add(new FilterItemSelection(item.filterItem, item.selected, arrayList2));
        }
        return new FilterUIModel(this.componentId, (List) arrayList);
    }

    /**
     * List entries count when at least one option is chosen, Checkbox entries count when selected
     * is true, and any other selector type never counts. For example, a list with two options
     * picked, a checked box and an unchecked box give 2.
     */
    public final int countSelected() {
        int i = 0;
        for (FilterItemSelection filterItemSelection : this.filterItems) {
            boolean z;
            if (filterItemSelection.filterItem.getSelectorType() == SelectorType.List) {
                if (filterItemSelection.selectedFilterOptions.size() > 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    i++;
                }
            } else if (filterItemSelection.filterItem.getSelectorType() == SelectorType.Checkbox) {
                if (filterItemSelection.selected) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    i++;
                }
            }
        }
        int i2 = i;
        if (i2 >= 0) {
            return i2;
        }
        return 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.componentId);
            Collection<FilterItemSelection> items = this.filterItems;
            parcel.writeInt(items.size());
            for (FilterItemSelection item : items) {
                item.writeToParcel(parcel, 0);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public FilterUIModel(String str, List<FilterItemSelection> list) {
        this.componentId = str;
        this.filterItems = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FilterUIModel) {
                FilterUIModel filterUIModel = (FilterUIModel) obj;
                // Entry lists are compared with List equality, so order matters and each entry's
                // own equals decides a match.
                if (Intrinsics.areEqual(this.componentId, filterUIModel.componentId) && Intrinsics.areEqual(this.filterItems, filterUIModel.filterItems)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.componentId;
        int i = 0;
        int hashCode = 0;
        if (str != null) {
            hashCode = str.hashCode();
        }
        // Combines as componentId hash * 31 + list hash, using 0 for either one when it is null.
        int i2 = hashCode * 31;
        List list = this.filterItems;
        if (list != null) {
            i = list.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return StringHelper.newBuilderWithString("FilterUIModel(componentId=").append(this.componentId).append(", filterItems=").append(this.filterItems).append(")").toString();
    }
}
