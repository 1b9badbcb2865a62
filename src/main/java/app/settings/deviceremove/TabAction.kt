/*
 * Numbers the two device tabs: register as 0, remove as 1.
 */
package app.settings.deviceremove

enum class TabAction(val value: Int) {
    RegisterTab(0),
    RemoveTab(1);
    companion object
}
