/*
 * Fetches the TLM response with request headers, taking the endpoint URL from service
 * configuration, then sets each menu's type before returning it. executeWithHeaders supplies the
 * headers, and NetworkExecutor.execute runs the API call inside it. Only a Success with non-null
 * data is post-processed, and its menus are changed in place.
 */
package app.tlm.repo

import app.menu.model.MenuType
import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.network.executeWithHeaders
import app.tlm.api.TlmApi
import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse
import com.valsatec.ennor.djinni.ServiceConfig

class TlmRepositoryImpl(
    private val tlmService: TlmApi,
    private val scope: RequestRunner
): TlmSource {

    override suspend fun fetchTlmResponse(): Result<TLMResponse> {
        return scope.executeWithHeaders<TLMResponse> { headers ->
            NetworkExecutor.execute<TLMResponse, TLMResponse> {
                // A missing tlm_url key gives an empty URL, and each %x in the URL becomes %s.
                val url = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("tlm_url")) ?: "")
                    .replace("%x", "%s")
                tlmService.fetchTlm(url, headers)
            }
        }.let {
            if (it is Result.Success) {
                it.data?.let { response ->
                    // Assign each menu its type from the fields it carries
                    response.menus?.forEach { menuIte ->
                        when (menuIte.page) {
                            // For menus with no page, a sub-menu takes priority over the
                            // case-insensitive code suffix checks; for example, code "xdnl" with
                            // no sub-menu becomes DownloadMenu.
                            null -> when {
                                menuIte.subMenu != null -> menuIte.menuType =
                                    MenuType.PageWithSubMenu
                                menuIte.code.endsWith("DNL",true) -> {
                                    menuIte.menuType = MenuType.DownloadMenu
                                }
                                menuIte.code.endsWith("SRC",true) -> {
                                    menuIte.menuType = MenuType.SearchMenu
                                }
                                else -> {
                                    menuIte.menuType = MenuType.PageMenu
                                }
                            }
                            else -> menuIte.menuType = MenuType.PageMenu
                        }
                    }
                    // Returns from fetchTlmResponse itself; a Success with null data and any
                    // non-Success result reach the line below unchanged.
                    return Result.Success(response)
                }
            }
            it
        }
    }


}
