package app.util

import app.asset.AssetType
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import java.util.Locale

/**
 * Prices of the offers (the price infos of a way to watch) as the labels and rows show them, and
 * the title line of an episode.
 */
object PriceFormatter {

    /** The offer's price: the first price of the list, 0.0 when there is none. */
    @JvmStatic
    fun getPrice(priceInfos: List<WaysToWatch.PriceInfo>?): Double =
        priceInfos?.firstOrNull()?.price ?: 0.0

    /** The lowest price of the list, 0.0 when it holds none. */
    @JvmStatic
    fun minimumPrice(priceInfos: List<WaysToWatch.PriceInfo>?): Double =
        priceInfos?.mapNotNull { it.price }?.minOrNull() ?: 0.0

    /** The offer's price as text, "4.99". */
    @JvmStatic
    fun formatPrice(priceInfos: List<WaysToWatch.PriceInfo>?): String = format(getPrice(priceInfos))

    /** "4.99" for one price, "3.99 - 5.99" when the prices differ; empty when there is none. */
    @JvmStatic
    fun priceRange(priceInfos: List<WaysToWatch.PriceInfo>?): String {
        // Null prices are dropped first, so [5.99, null, 3.99] gives "3.99 - 5.99", and a list of
        // only nulls gives "".
        val prices = priceInfos?.mapNotNull { it.price }.orEmpty()
        val min = prices.minOrNull() ?: return ""
        // Never null here: once a minimum exists the list has a maximum too.
        val max = prices.maxOrNull() ?: min
        return if (min == max) format(min) else format(min) + " - " + format(max)
    }

    /**
     * The title line of an episode, "S1 E2 - title"; other content keeps its title. A season or
     * episode that is missing ("null" or empty) is left out.
     */
    @JvmStatic
    fun formatEpisodeTitle(objectType: String?, season: String?, episode: String?, title: String?): String {
        // A null object type is parsed as "", so it counts as not an episode and the title is
        // kept.
        if (AssetType.parseObjectType(objectType ?: "") != AssetType.Episode) {
            return title.orEmpty()
        }
        val parts = ArrayList<String>()
        // The text "null" counts as missing as well as null or empty.
        if (!season.isNullOrEmpty() && season != "null") parts.add("S$season")
        // An episode of "-1" is also left out, so season "1", episode "-1", title "Pilot" gives
        // "S1 - Pilot". No season value is treated that way.
        if (!episode.isNullOrEmpty() && episode != "null" && episode != "-1") parts.add("E$episode")
        val prefix = parts.joinToString(" ")
        return when {
            prefix.isEmpty() -> title.orEmpty()
            title.isNullOrEmpty() -> prefix
            else -> "$prefix - $title"
        }
    }

    /**
     * Locale.US keeps the decimal point whatever the device locale is, and two places are always
     * shown, so 5.0 gives "5.00".
     */
    private fun format(price: Double): String = String.format(Locale.US, "%.2f", price)

    /**
     * How many devices the account may register: the service configuration's
     * "max_registered_devices", 0 when the configuration does not give it.
     */
    @JvmStatic
    fun maxRegisteredDevices(): Int =
        com.valsatec.ennor.djinni.ServiceConfig.getInstance()?.getIntValueForKey(arrayListOf("max_registered_devices")) ?: 0
}
