package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tokens the network requests carry, read off the main thread; an empty stored token is
 * fetched again through TokenRetry by the fetchers.
 */
object TokenProvider {

    /** The service token that goes into the authorization header. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getServiceToken(): String? =
        withContext(Dispatchers.IO, ServiceTokenFetcher(null) as suspend CoroutineScope.() -> String?)

    /** The single sign-on (access) token that account based requests also carry. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSsoToken(): String? =
        withContext(Dispatchers.IO, AccessTokenFetcher(null) as suspend CoroutineScope.() -> String?)
}
