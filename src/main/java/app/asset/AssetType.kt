/*
 * Maps server strings to asset kinds in two separate ways: parseObjectType reads object types
 * case-insensitively, with "Program" also giving Movie, while parseAssetType reads offer-type
 * names into the bundle kinds. Any string not recognised yields Unknown, and matchesWith compares
 * against parseObjectType's result.
 */
package app.asset

import app.programinfo.OfferType

enum class AssetType {
    Unknown,
    Movie,
    Episode,
    Series,
    TV,
    Collection,
    Bundle,
    App,
    Custom,
    SeasonBundle,
    CustomBundle,
    BoxSet;

    fun matchesWith(objectType: String?): Boolean {
        // Null or empty gives false before any parsing, so Unknown.matchesWith("") is false, yet
        // Unknown.matchesWith("Foo") is true because "Foo" parses to Unknown.
        return !objectType.isNullOrEmpty() && this === parseObjectType(objectType)
    }

    companion object {

        fun parseObjectType(objectType: String): AssetType {
            return when {
                objectType.equals("Movie", true) || objectType.equals("Program", true) -> Movie
                objectType.equals("Episode", true) -> Episode
                objectType.equals("Series", true) -> Series
                objectType.equals("Tv", true) -> TV
                objectType.equals("Bundle", true) -> Bundle
                objectType.equals("Collection", true) -> Collection
                objectType.equals("App", true) -> App
                objectType.equals("Custom", true) -> Custom
                else -> Unknown

            }

        }


        fun parseAssetType(assetType: String): AssetType {
            return when {
                // Here a plain "BUNDLE" gives SeasonBundle, whereas parseObjectType maps "Bundle"
                // to Bundle.
                assetType.equals("BUNDLE", true) || assetType.equals(
                    OfferType.SEASON_BUNDLE.serializationName,
                    true
                ) -> SeasonBundle
                assetType.equals(OfferType.BOX_SET.serializationName, true) -> BoxSet
                assetType.equals(OfferType.CUSTOM_BUNDLE.serializationName, true) -> CustomBundle
                else -> Unknown
            }
        }
    }
}
