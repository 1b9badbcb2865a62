/*
 * Request sizes as item counts, 20 and 50, with All carried as 0.
 */
package app.page.data;

public enum PageSize {
    All(0),
    ComponentPageSize(20),
    PagingPageSize(50);

    public final int value;

    public final int getValue() {
        return this.value;
    }

    PageSize(int i) {
        this.value = i;
    }
}
