/*
 * Enumerates offer types with their serialized names and parses a serialized name back to its
 * type.
 */
package app.programinfo

/**
 * Offer type.
 */
enum class OfferType(val serializationName: String) {
    BUY("BUY"),
    RENT("RENT"),
    WATCH("WATCH"),
    LINK("LINK"),
    WATCH_OPTIONS("WATCH_OPTIONS"),
    BUY_SEASON("BUY_SEASON"),
    BUY_OR_RENT("BUY_OR_RENT"),
    BUY_BUNDLE("BUY_BUNDLE"),
    /**
     * Bundle-style names drop the underscore, so "SEASONBUNDLE" parses here but "SEASON_BUNDLE"
     * gives null.
     */
    SEASON_BUNDLE("SEASONBUNDLE"),
    BOX_SET("BOXSET"),
    CUSTOM_BUNDLE("CUSTOMBUNDLE"),
    PREORDER("PREORDER"),
    CANCEL_PREORDER("CANCEL_PREORDER"),
    WATCH_FROM_PREORDER("WATCH_FROM_PREORDER"),
    ADD("ADD"),
    UNKNOWN("UNKNOWN");

    /**
     * parse returns null for a null key or any unlisted name and does not fall back to UNKNOWN.
     */
    companion object {
        /**
         * Map of each offer type's serialized value to itself.
         */
        private val map = values().associateBy(OfferType::serializationName)

        /**
         * Deserialize a key.
         */
        fun parse(key: String?) = map[key]
    }
}
