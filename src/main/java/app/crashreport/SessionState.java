/*
 * Session states kept by AppLifecycleTracker, whose field starts at Unknown.
 */
package app.crashreport;

public enum SessionState {
    Unknown,
    FreshLaunch,
    LoggedIn,
    LoggedOut,
    Offline
}
