/*
 * Abstract base holding a DAO, an Android context and optional preferences, all assigned after
 * construction.
 */
package app.download.database

import android.content.Context
import app.prefs.Preferences

abstract class DownloadDbBase protected constructor() {

    lateinit var downloadDao: DownloadDao

    lateinit var context: Context
    var settings: Preferences? = null

    companion object
}
