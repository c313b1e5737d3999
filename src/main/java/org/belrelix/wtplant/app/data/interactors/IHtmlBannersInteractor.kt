package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

interface IHtmlBannersInteractor {

    val bannersState: StateFlow<BannersState>

    sealed class BannerState {
        data object Load : BannerState()
        data class Ready(val url : String) : BannerState()
        data object Error : BannerState()
    }

    /**
     * onboarding defaults to Load, so a fresh BannersState reports that banner as still loading.
     */
    data class BannersState(
        val onboarding: BannerState = BannerState.Load
    )


    fun init()

    /**
     * Try to download banners data and precache it.
     */
    fun tryPrecacheBanners()

    /**
     * In success case, return link url, otherwise null
     */
    suspend fun getBannerUrlWithLangOrNull(selector: (BannersState) -> BannerState): String?

    fun setUrlPrecached(urlWithLang: String)

    suspend fun updateOnboarding(url: String)
}
