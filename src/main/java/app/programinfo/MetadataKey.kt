/*
 * Lists the program-metadata keys, each paired with the string it is stored under, and looks a key
 * up from that string.
 */
package app.programinfo

/**
 * Keys of program metadata.
 */
enum class MetadataKey(val key: String) {
    ProgramInfoTitle("ProgramInfoTitle"),
    ProgramInfoSeriesTitle("ProgramInfoSeriesTitle"),
    ProgramInfoSeriesId("ProgramInfoSeriesId"),
    ProgramInfoIdType("ProgramInfoIdType"),
    ProgramInfoQualifiedId("ProgramInfoQualifiedId"),
    ProgramInfoDurationInSeconds("ProgramInfoDurationInSeconds"),
    ProgramInfoGenre("ProgramInfoGenre"),
    ProgramInfoRating("ProgramInfoRating"),
    ProviderTag("ProviderTag"),
    ProviderName("ProviderName"),
    AssetType("AssetType"),
    PosterId("PosterId"),
    SeasonNumber("SeasonNumber"),
    TotalEpisodes("TotalEpisodes"),
    TotalSeasons("TotalSeasons"),
    /**
     * The serialized string differs from the constant name here: parse("IsSeasonPass") returns
     * this entry, while parse("IsSeasonPassAvailable") returns null.
     */
    IsSeasonPassAvailable("IsSeasonPass"),
    IsSeasonCompleter("IsSeasonCompleter"),
    TotalAiredEpisodes("TotalAiredEpisodes"),
    TotalPurchasedEpisodes("TotalPurchasedEpisodes"),
    SecondaryMetaData("SecondaryMetaData")

    ;

    /**
     * Lookup is exact and case-sensitive, and an unlisted string gives null rather than a fallback
     * entry.
     */
    companion object {
        /**
         * Map of each key's serialized value to itself.
         */
        private val map = values().associateBy(MetadataKey::key)

        /**
         * Deserialize a key.
         */
        fun parse(key: String) = map[key]
    }
}
