package app.wallet.payment

/**
 * Enum representing supported payment method types for wallet transactions.
 * 
 * Each enum value contains a single-character code that identifies the payment type.
 * 
 * @property code Single-character code identifying the payment method type
 */
enum class PaymentMethodType(val code: String) {

    /**
     * Credit card payment method
     */
    CREDIT_CARD("C"),

    /**
     * Debit card payment method
     */
    DEBIT_CARD("D"),

    /**
     * Bank account payment method
     */
    BANK("B"),

    /**
     * Gift card payment method
     */
    GIFT_CARD("G");

    /**
     * Gets the single-character code for this payment method type.
     * 
     * @return The code of this payment method type
     */
    fun getValue(): String {
        // Same value as the code property, for callers that use a getter.
        return code
    }

    /**
     * Codes are unique per constant, so associateBy keeps one entry per code; an unknown code
     * looks up to null.
     */
    companion object {
        /**
         * Map for reverse lookup from code to PaymentMethodType.
         */
        @JvmField
        val codeLookup = PaymentMethodType.values().associateBy { it.code }
    }

}
