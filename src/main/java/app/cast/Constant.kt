package app.cast

/**
 * Numeric constants of the cast code.
 */
object Constant {
    /**
     * A const val, so Kotlin callers get the value inlined at build time; changing it needs them
     * rebuilt.
     */
    const val ZERO = 0
}
