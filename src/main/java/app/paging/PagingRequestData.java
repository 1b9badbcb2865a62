/*
 * Immutable value holding what a page load needs: an identifier, a page index, a page size and a
 * filter model, compared, hashed and printed by all four fields.
 */
package app.paging;

import filter.FilterUIModel;
import app.page.data.PageSize;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores data needed to load a page.
 *
 */
public final class PagingRequestData {

    /**
     * Stores the arguments as given; none is checked for null.
     */
    public PagingRequestData(String identifier,int pageIndex, PageSize pageSize,FilterUIModel filterUIModel) {
        this.identifier =identifier;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.filterUIModel = filterUIModel;
    }

    public final String identifier;
    public final int pageIndex;
    public final FilterUIModel filterUIModel;

    public final PageSize pageSize;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PagingRequestData) {
                PagingRequestData other = (PagingRequestData) o;
                // Two requests match only when all four fields match, with nulls equal only to
                // nulls through Intrinsics.areEqual.
                if (Intrinsics.areEqual(identifier, other.identifier) && pageIndex == other.pageIndex
                        && Intrinsics.areEqual(pageSize, other.pageSize)
                        && Intrinsics.areEqual(filterUIModel, other.filterUIModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String identifier = this.identifier;
        // Each field is added in the order identifier, pageIndex, pageSize, filterUIModel, with
        // null counting as 0, and the sum is multiplied by 31 before the next, so equal requests
        // hash alike.
        int result = (identifier != null ? identifier.hashCode() : 0) * 31;
        result = (result + pageIndex) * 31;
        PageSize pageSize = this.pageSize;
        result = (result + (pageSize != null ? pageSize.hashCode() : 0)) * 31;
        FilterUIModel filterUIModel = this.filterUIModel;
        return result + (filterUIModel != null ? filterUIModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PagingRequestData(identifier=").append(identifier).append(", pageIndex=").append(pageIndex)
                .append(", pageSize=").append(pageSize).append(", filterUIModel=").append(filterUIModel).append(")").toString();
    }
}
