/*
 * Tracks when pages and their components were loaded and decides whether they need reloading. A
 * static map keyed by page id holds one PageRefresh per page, and each holds its own map of
 * ComponentRefresh keyed by component id; all methods share this map. setupPageRefresh and
 * setupComponentRefresh register entries, and isPageRefreshDue and isComponentRefreshDue compare
 * load time plus interval with the clock. markComponentDirtyByClientTag sets a stale flag that the
 * next component check consumes.
 */
package app.refresh;

import app.error2.Logger;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** Helps manages the component refresh. */
public final class RefreshManager {
  public static final RefreshManager INSTANCE = null;
  /**
   * Initial capacity is 5; this class replaces entries but never removes them.
   */
  public static final ConcurrentHashMap<String, PageRefresh> pageRefreshMap = new ConcurrentHashMap<>(5);

  public static final void markComponentDirtyByClientTag(String uniqueIdentifier) {
    // Collects the components of every page, so a client tag can match a component on any page.
    ArrayList<ComponentRefresh> components = new ArrayList<>();
    for (PageRefresh pageRefresh : pageRefreshMap.values()) {
      CollectionsKt.addAll(components, pageRefresh.components.values());
    }

    ArrayList<ComponentRefresh> matching = new ArrayList<>();
    for (ComponentRefresh component : components) {
      String clientTag = component.clientTag;
      // Components without a tag are skipped, and the match ignores case, so "Home" matches
      // "home".
      if (clientTag != null ? kotlin.text.StringsKt.equals(clientTag, uniqueIdentifier, true) : false) {
        matching.add(component);
      }
    }

    ComponentRefresh match;
    if (!matching.isEmpty()) {
      // Only the first match is marked; if several components share a tag, which one is marked
      // depends on map iteration order.
      match = (ComponentRefresh) CollectionsKt.first(matching);
    } else {
      match = null;
    }

    StringBuilder sb = new StringBuilder("RefreshManager  mark component dirty for client tag ");
    sb.append(uniqueIdentifier);
    sb.append(' ');
    sb.append(match != null ? match.componentId : null);
    Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
    if (match != null) {
      match.stale = true;
    }
  }

  public static final void setupComponentRefresh(ComponentRefresh componentRefresh) {
    StringBuilder sb = new StringBuilder("RefreshManager Setting up component refresh for ");
    sb.append(componentRefresh.componentId);
    sb.append(", refresh interval - ");
    sb.append(componentRefresh.componentRefreshInterval);
    Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
    PageRefresh entry = pageRefreshMap.get(componentRefresh.pageId);
    if (entry != null) {
      ComponentRefresh oldComponent = entry.components.get(componentRefresh.componentId);
      if (oldComponent != null) {
        // Carries the stale flag over from the replaced object, so a dirty mark set before
        // re-registration is not lost.
        componentRefresh.stale = oldComponent.stale;
      }

      entry.components.put(componentRefresh.componentId, componentRefresh);
    } else {
      // Register the page first, then retry so the component lands in the new entry.
      entry = new PageRefresh(componentRefresh.pageId, System.currentTimeMillis(), 0L);
      pageRefreshMap.put(componentRefresh.pageId, entry);
      // The retry finds the new entry and stores the component there. That entry has interval 0,
      // so isPageRefreshDue reports it due as soon as the clock moves past its load time: loaded
      // at 1000 and checked at 1001, it is due.
      setupComponentRefresh(componentRefresh);
    }
  }

  public static final boolean isComponentRefreshDue(String componentId, String pageId) {
    PageRefresh entry = pageRefreshMap.get(pageId);
    ConcurrentHashMap<String, ComponentRefresh> components;
    ComponentRefresh component;
    if (entry != null && (components = entry.components) != null) {
      component = components.get(componentId);
    } else {
      component = null;
    }

    boolean shouldRefresh = false;
    if (component != null) {
      if (component.stale) {
        Logger.Companion.logAssert(Logger.companion, null,
            "RefreshManager refresh due to Client tag " + componentId + " is dirty", 1);
        // Clearing the flag makes a dirty mark trigger exactly one refresh, and it takes
        // precedence over the interval check.
        component.stale = false;
        return true;
      }
      long componentInterval = component.componentRefreshInterval;
      // A zero or negative interval means no time-based refresh; control falls through to the
      // final log and returns false.
      if (componentInterval > 0L) {
        long refreshTime = component.componentLoadTime + componentInterval;
        long now = System.currentTimeMillis();
        // The comparison is strict: loaded at 10000 with interval 5000 gives 15000, which is not
        // due at now 15000 but is due at 15001.
        if (refreshTime < now) {
          shouldRefresh = true;
        }

        StringBuilder sb = new StringBuilder("RefreshManager  Component ");
        sb.append(componentId);
        sb.append(" refresh info: ");
        sb.append("refresh time");
        sb.append(refreshTime);
        sb.append(" now ");
        sb.append(now);
        sb.append(" - should refresh ");
        sb.append(shouldRefresh);
        Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
        return shouldRefresh;
      }
    }

    // Reached for an unknown page or component, or for a known one without a positive interval.
    StringBuilder sb = new StringBuilder("RefreshManager ");
    sb.append(componentId);
    sb.append(" & ");
    sb.append(pageId);
    sb.append(" Component entry is not available with the Refresh Manager");
    Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
    return false;
  }

  /**
   * Registers a page loaded now that is due again after cacheExpiry; the components already
   * registered for the page are kept.
   */
  public static final void setupPageRefresh(String pageId, long cacheExpiry) {
    Logger.Companion.logAssert(Logger.companion, null,
        "RefreshManager Setting up page refresh for " + pageId + ", cache expiry - " + cacheExpiry, 1);
    PageRefresh entry = new PageRefresh(pageId, System.currentTimeMillis(), cacheExpiry);
    PageRefresh old = pageRefreshMap.get(pageId);
    if (old != null) {
      // Copies the existing component objects into the fresh entry, keeping their stale flags.
      entry.components.putAll(old.components);
    }
    // Replacing the entry resets the page load time to now.
    pageRefreshMap.put(pageId, entry);
  }

  public static final boolean isPageRefreshDue(String pageId) {
    PageRefresh entry = pageRefreshMap.get(pageId);
    boolean result;
    if (entry != null) {
      long pageUpdateTime = entry.pageLoadTime + entry.pageRefreshInterval;
      long now = System.currentTimeMillis();
      StringBuilder sb = new StringBuilder("RefreshManager Page refresh info: ");
      sb.append(pageId);
      sb.append(" refresh time");
      sb.append(pageUpdateTime);
      sb.append(" now ");
      sb.append(now);
      Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
      result = pageUpdateTime < now;
    } else {
      Logger.Companion.logAssert(Logger.companion, null,
          "RefreshManager Page entry is not available with the Refresh Manager", 1);
      // An unknown page counts as due, whereas an unknown component does not.
      result = true;
    }

    return result;
  }
}
