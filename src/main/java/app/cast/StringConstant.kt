package app.cast

/**
 * String constants of the cast code.
 */
object StringConstant {
    /**
     * A const val, so Kotlin callers get the value inlined at build time; changing it needs them
     * rebuilt.
     */
    const val EMPTY_STRING = ""
}
