package app.util

import app.error2.Logger
import filter.FilterUIModel
import tile.type.SelectorType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.util.HashMap

class TokenRetry {

    companion object {
        
        /**
         * retryCount is the attempt number each fetchToken call starts counting from; every call
         * keeps its own count, up to maxRetries.
         */
        var retryCount = 1
        var retryDelayMillis = 3000L
        var maxRetries = 15

        private val TAG = TokenRetry::class.simpleName

        /**
         * This blocks the calling thread, up to 14 delays of 3000 ms, or about 42 s, with the
         * default values.
         */
        fun fetchToken(tokenProvider: () -> String): String = runBlocking {

            var attempt = retryCount
            var getChannelToken = tokenProvider()

            // An empty token is returned as it is once the retry limit is reached; callers
            // must handle "".
            while (getChannelToken.isEmpty() && attempt < maxRetries) {
                Logger.printLog(TAG, android.util.Log.ERROR, "Fetch Token: //$tokenProvider")
                delay(retryDelayMillis)
                attempt += 1
                getChannelToken = tokenProvider()
            }

            getChannelToken
        }

        //Creates a map of filter names and their corresponding values based on selected or checked filter items
        fun buildFilterMap(filterModel: FilterUIModel): HashMap<String, String>{

            val map = hashMapOf<String, String>()

            filterModel.filterItems
                .forEach {
                    // Items with no paramName are skipped, and keys are lowercased, so names
                    // differing only in case overwrite each other.
                    val key = it.filterItem.paramName?.lowercase() ?: return@forEach

                    val value = when {
                        it.filterItem.selectorType == SelectorType.Checkbox && it.selected -> "true"
                        // List selections are joined with ";", for example options a and b become
                        // "a;b"; unselected items add no entry.
                        it.filterItem.selectorType == SelectorType.List && it.selectedFilterOptions.isNotEmpty() ->
                            it.selectedFilterOptions.joinToString(separator = ";")
                        else -> return@forEach
                    }

                    map[key] = value
                }

            return map
        }
    }
}
