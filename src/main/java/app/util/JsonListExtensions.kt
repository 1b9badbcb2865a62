package app.util

/**
 * This list as a JSON array of its element type (through [MoshiUtil]); null when it can't be
 * written.
 */
inline fun <reified T> List<T>.toJsonList(): String? = MoshiUtil.toJsonList(this, T::class.java)
