package app.settings.quatebex;

/**
 * The host of the PIN control menu (QuateBexMenuFragment refuses any other host).
 */
public interface QuateBexActionListener {
}
