/*
 * Publishes a menu response to LiveData for the UI, with the search menu split out from the other
 * menus. The response comes from the stored preference copy when it has menus, and otherwise from
 * a bundled asset. A background fetch only stores a pending response under "tlm_new_response".
 * refreshUiWithNewTlm later promotes it to "tlm_current_response", drops cached pages whose ids
 * vanished, records an expiry time and applies it on the main thread. hasNewTlm and isTlmExpired
 * let callers decide when to fetch or refresh.
 */
package app.main.actions

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import j.a.a.b.cache.PageCache
import app.error2.Logger
import app.menu.model.MenuType
import app.network.Result
import app.prefs.Preferences
import app.refresh.RefreshManager
import app.system.AccountSession
import app.system.ProfileRegistry
import app.tlm.repo.TlmSource
import app.util.MoshiUtil
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.PageResponse
import com.pelvatix.streamtv.sdk.tlm.model.MenuInfo
import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import com.squareup.moshi.JsonDataException

/**
 * The context is used only to open the bundled asset, and the preferences hold the current
 * response, the pending response and the expiry timestamp.
 */
class MainViewModel(
    private val context: Context,
    private val tlmRepository: TlmSource,
    private val preference: Preferences
) : ViewModel() {

    /**
     * Holds the response with every SearchMenu entry removed from its menus, while keeping all its
     * other fields.
     */
    val currentTlm = MutableLiveData<TLMResponse>()
    /**
     * Holds the menu typed SearchMenu, or null when the applied response has none.
     */
    val searchMenu = MutableLiveData<MenuInfo?>()

    /**
     * Must run on the main thread because it sets LiveData.value. A null response or an empty menu
     * list falls back to the asset, and each branch yields the background color for the session.
     */
    private fun applyResponse(response: TLMResponse?) {
        val bgColor = if (response != null && !response.menus.isNullOrEmpty()) {
            val color = response.bgColor
            val (mainTlm, searchMenu) = splitSearchMenu(response)
            this.currentTlm.value = mainTlm
            this.searchMenu.value = searchMenu
            color
        } else {
            Logger.logAssert(message = "No cached TLM available, fetching from the local JSON\u2026")
            val assetManager = context.assets
            val inputStream: InputStream
            var jsonString: String? = null

            try {
                inputStream = assetManager.open("local_tlm.json")
                // Treats available() as the whole asset length and fills the buffer with a single
                // read.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                jsonString = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                Logger.logAssert(message = ex.message!!)
            }
            try {
                // Only asset-parsed menus get menuType assigned here, while stored responses keep
                // the types they already carry. The order of the when decides ties: a menu with a
                // page and code "SRC" becomes PageMenu, so it reaches SearchMenu only with neither
                // page nor subMenu.
                val tlm = MoshiUtil.fromJson(jsonString as String, TLMResponse::class.java) as TLMResponse?
                tlm?.let { tlm ->
                    tlm.menus?.forEach { menuInfo ->
                        val type = when {
                            menuInfo.page != null -> MenuType.PageMenu
                            menuInfo.subMenu != null -> MenuType.PageWithSubMenu
                            menuInfo.code.equals("DNL", ignoreCase = true) -> MenuType.DownloadMenu
                            menuInfo.code.equals("SRC", ignoreCase = true) -> MenuType.SearchMenu
                            else -> MenuType.PageMenu
                        }
                        menuInfo.menuType = type
                    }
                    val color = tlm.bgColor
                    val (mainTlm, searchMenu) = splitSearchMenu(tlm)
                    currentTlm.value = mainTlm
                    this@MainViewModel.searchMenu.value = searchMenu
                    color
                }
            } catch (e: IOException) {
                Logger.logAssert(message = "Failed to load TLM from local file: ${e.message}")
                null
            } catch (e: JsonDataException) {
                Logger.logAssert(message = "Failed to load TLM from local file: ${e.message}")
                null
            }
        }
        // A null color, from a failed or empty asset parse or a null bgColor, is stored as "0".
        AccountSession.getInstance().bgColor = bgColor ?: "0"
    }

    /**
     * A failed Result only logs its code. A Success with null data stores nothing, so any earlier
     * pending response stays in place.
     */
    fun fetchNewTlmFromBackend() {
        // Runs on Dispatchers.IO so the network call and the preference write stay off the main thread;
        // the pending TLM is only stored, not shown, until refreshUIWithNewTLM().
        viewModelScope.launch(Dispatchers.IO) {
            val result = tlmRepository.fetchTlmResponse()
            if (result is Result.Success) {
                val newTlm = result.data as TLMResponse?
                if (newTlm != null) {
                    preference.putUser("tlm_new_response", newTlm)
                }
            } else {
                Logger.logApiFailure(
                    message = "Failed to refresh TLM from server with error: $result",
                    code = result.code.toString()
                )
            }
        }
    }
    fun refreshUiWithNewTlm() {
        viewModelScope.launch(Dispatchers.IO) {
            val oldTlm = preference.getUser("tlm_current_response", TLMResponse::class.java)
            val newTlm = preference.getUser("tlm_new_response", TLMResponse::class.java)

            // Robustly collect IDs, ignoring nulls or empty strings
            val oldPageIds = oldTlm?.menus?.mapNotNull { it.page?.id?.takeIf { f -> f.length > 0 } } ?: emptyList()
            val newPageIds = newTlm?.menus?.mapNotNull { it.page?.id?.takeIf { f -> f.length > 0 } } ?: emptyList()

            // Keeps ids present before but absent now, for example old [a, b, c] and new [b, d]
            // give [a, c]. With no pending response newPageIds is empty, so every old page id is
            // purged.
            val removedPageIds = oldPageIds.filterNot { it in newPageIds }
            removedPageIds.toList().forEach { pageId ->
                // Clean in-memory cache
                RefreshManager.pageRefreshMap.remove(pageId)

                // Clean the cached page and its components
                val pageResult = PageCache.getPage(pageId)
                (pageResult?.data as PageResponse?)?.components?.forEach { component: Component ->
                    PageCache.componentResponses.remove(component.componentId)
                }
                // Both the pages map and the components map are keyed by page id.
                PageCache.pages.remove(pageId)
                PageCache.components.remove(pageId)

            }

            // Persist new TLM and update UI
            if (newTlm == null) {
                // With nothing pending, the current stored response is reapplied so the UI still
                // receives a value.
                viewModelScope.launch(Dispatchers.IO) {
                    val cachedTlm = preference.getUser("tlm_current_response", TLMResponse::class.java)
                    withContext(Dispatchers.Main) {
                        applyResponse(cachedTlm)
                    }
                }
            } else {
                // Clearing the pending key first makes hasNewTlm return false once the promotion
                // is done.
                preference.remove("tlm_new_response")
                preference.putUser("tlm_current_response", newTlm)
                newTlm.apply {
                    // A ttl of 60000 makes the response expire one minute from now. A ttl of zero
                    // or below leaves any earlier timestamp in place.
                    if (ttl > 0L) {
                        val expireAt = System.currentTimeMillis() + ttl
                        preference.putUser("tlm_expiry_timestamp", expireAt)
                    }
                }
                // LiveData.value must be set on the main thread, hence the switch to Dispatchers.Main before
                // applyResponse.
                withContext(Dispatchers.Main) {
                    applyResponse(newTlm)
                }
            }
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so the preference read happens there, with the
     * same asset fallback when nothing is stored.
     */
    fun getCachedTlm() {
        viewModelScope.launch {
            val cachedTlm = preference.getUser("tlm_current_response", TLMResponse::class.java)
            withContext(Dispatchers.Main) {
                applyResponse(cachedTlm)
            }
        }
    }

    /**
     * When several menus are typed SearchMenu, all are left out of the main menus and the last one
     * is returned.
     */
    private fun splitSearchMenu(tlm: TLMResponse): Pair<TLMResponse?, MenuInfo?> {
        val regularMenus = mutableListOf<MenuInfo>()
        var searchMenu: MenuInfo? = null
        tlm.menus?.forEach { menuInfo ->
            if (menuInfo.menuType === MenuType.SearchMenu) {
                searchMenu = menuInfo
            } else {
                regularMenus.add(menuInfo)
            }
        }
        val mainTlm = TLMResponse(
            menus = regularMenus,
            bgColor = tlm.bgColor,
            ttl = tlm.ttl,
            metadata = tlm.metadata,
            settings = tlm.settings,
            config = tlm.config,
            extras = tlm.extras
        )
        return Pair(mainTlm, searchMenu)
    }

    /**
     * True while a fetched response is waiting for refreshUiWithNewTlm.
     */
    fun hasNewTlm(): Boolean {
        return preference.getUser("tlm_new_response", TLMResponse::class.java) != null
    }

    /**
     * Returns null when no timestamp is stored and true for a stored value of zero or below. For
     * example, an expiry of 1000 counts as expired at a time of 1000 or later.
     */
    fun isTlmExpired(): Boolean? {
        val expiryTime = preference.getUser("tlm_expiry_timestamp", Long::class.javaPrimitiveType)
        return expiryTime?.let {
            val now = System.currentTimeMillis()
            if (it > 0) now >= it else true
        }
    }
}
