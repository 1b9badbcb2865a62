package app.settings.quatebex

/**
 * The purpose a PIN entry screen is opened for. The value is what travels in a fragment's
 * arguments under "pin_entry_screen_type_key"; the constant itself travels in intents.
 */
enum class PinScreen(val value: Int) {
    /**
     * Values must stay unique, because fromValue returns the first match.
     */
    ConfigurePinScreen(0),
    ChangePinScreen(1),
    ForgotPinScreen(2),
    ForgotPinFromCard(3);

    companion object {
        /** The screen for a value read back from arguments; an unknown value gives null. */
        @JvmStatic
        fun fromValue(value: Int): PinScreen? = values().firstOrNull { it.value == value }
    }
}
