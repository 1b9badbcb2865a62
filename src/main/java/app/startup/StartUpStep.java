/*
 * Start-up steps; StartUpActionHandler chooses its retry action by their ordinal positions.
 */
package app.startup;

public enum StartUpStep {
    DeviceToken,
    ServiceDiscovery,
    AppUpgrade,
    Outage,
    OnBoarding,
    Login,
    Bootup,
    TLM,
    AccessToken
}
