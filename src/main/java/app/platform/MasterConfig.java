package app.platform;

/**
 * The master config that Ennor hands to the platform, parsed from its JSON with Gson. No value of
 * it is read yet, so it declares none.
 */
public final class MasterConfig {
}
