package app.settings

/**
 * One row of the settings list. Its section (SettingsAdapter.SECTION_*) tells the screen what a tap
 * on the row opens; a plain SettingsItem is the sign-out row.
 */
open class SettingsItem(val section: Int)

/**
 * The profile header: the account name (value) over the account e-mail (detail).
 */
class DetailedSettingsItem(section: Int, val value: String, val detail: String) : SettingsItem(section)

/**
 * An option row: a title and the line under it.
 */
class TitledSettingsItem(section: Int, val title: String, val subTitle: String) : SettingsItem(section)
