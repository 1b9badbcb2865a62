package app.util

/** The key list ServiceConfig's value lookups take, built from the given keys. */
fun buildConfigKey(vararg keys: String): ArrayList<String> = arrayListOf(*keys)
