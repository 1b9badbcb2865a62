package app.page;

import com.pelvatix.streamtv.sdk.page.model.Component;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;

/**
 * One row of a page: the component as the page lists it, with the response or the error its rail
 * fetch ended in. Neither is set until the rail is loaded, so a holder that finds both null asks
 * its listener to load the row.
 */
public final class ComponentItem {
    /**
     * pageId and component are fixed for the row's life. Only the fetch outcome and the refreshing
     * flag change.
     */
    public final String pageId;
    public final Component component;
    public ComponentResponse response;
    public ComponentError error;
    /** Set while a refresh of the rail runs; cleared when its response or error arrives. */
    public boolean refreshing;

    public ComponentItem(String pageId, Component component) {
        this.pageId = pageId;
        this.component = component;
    }

    /**
     * These accessors mirror the public field, which callers may also set directly.
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
