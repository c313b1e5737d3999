/*
 * Picks, saves and tracks precaching of the HTML onboarding banner URL, publishing each banner's
 * state in bannersState. init runs on the IO dispatcher. A saved URL is reused if there is one;
 * otherwise one is drawn from the config, filtered by country and weighted by ratio, then saved
 * and marked Ready. A banner still in Load afterwards becomes Error. Precache flags are keyed by
 * URL plus language parameter: they are registered as false here, set true through
 * setUrlPrecached, and tryPrecacheBanners starts precaching while any flag is false.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannerOption
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBanners
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor.BannerState
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor.BannersState
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IHtmlBannersRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import timber.log.Timber
import kotlin.math.roundToInt
import kotlin.random.Random

class HtmlBannersInteractor(
    private val scope: CoroutineScope,
    private val htmlBannersRepository: IHtmlBannersRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val langRepository: ILangRepository
) : IHtmlBannersInteractor {

    companion object {
        const val TYPE_ONBOARDING = "onboarding"
        private const val LANG_PARAM = "lang"
    }

    private val _bannersState = MutableStateFlow(BannersState())
    override val bannersState: StateFlow<BannersState> = _bannersState.asStateFlow()

    override fun init() {
        Timber.d("init")
        scope.launch(Dispatchers.IO) {
            // State is built first so that the chosen URL is already registered in the precache
            // flags when the check runs.
            initBannersState()
            tryPrecacheBanners()
        }
    }

    suspend fun initBannersState() {
        // 1. check saved urls
        val savedUrls = htmlBannersRepository.getSavedBanners()
        setBannersInitialState(savedUrls)
        // If the saved URL already made the onboarding banner Ready, the config is never fetched.
        if (!hasNotLoadedBannersState()) {
            Timber.d("All banners has Ready state ${_bannersState.value}")
            return
        }
        // 2. update url from config if we have not saved one
        htmlBannersRepository.getConfig()
            .getOrNull()
            ?.let {
                saveOrUpdateBannersFromConfig(savedUrls, it)
            }
        // Runs whether the config fetch failed or no option was picked, turning a banner still in
        // Load into Error so observers get a final state.
        setNotLoadedBannersErrorState()
    }

    private suspend fun setBannersInitialState(savedUrls: Map<String, String>) {
        _bannersState.update { state ->
            var updatedState = state
            // Only the onboarding entry of the saved map is read; its URL is registered for
            // precaching and the state becomes Ready.
            savedUrls[TYPE_ONBOARDING]?.let { url ->
                setBannerUrlPrecachedState(url)
                updatedState = updatedState.copy(onboarding = BannerState.Ready(url))
            }
            updatedState
        }
        Timber.d("setBannersInitialState: ${_bannersState.value}")
    }

    private fun hasNotLoadedBannersState(): Boolean {
        return bannersState.value.onboarding is BannerState.Load
    }

    private fun setNotLoadedBannersErrorState() {
        _bannersState.update { state ->
            var updatedState = state
            if (updatedState.onboarding is BannerState.Load) {
                updatedState = updatedState.copy(onboarding = BannerState.Error)
            }
            updatedState
        }
    }

    private suspend fun saveOrUpdateBannersFromConfig(savedUrls: Map<String, String>, config: HtmlBannersConfig) {
        //if we don't have saved one
        val countryCode = deviceInfoRepository.cellularCountryCode
            .also { Timber.d("saveOrUpdateBannersFromConfig: cellularCountryCode=$it") }
            .takeIf { !it.isNullOrBlank() }
            ?: deviceInfoRepository.localeCountryCode
                .also { Timber.d("saveOrUpdateBannersFromConfig: localeCountryCode=$it") }
        // The cellular country code is used when it is non-blank; otherwise the locale country
        // code is used.
        saveOrUpdateConfigOption(savedUrls, TYPE_ONBOARDING, config.onboarding, countryCode) { bannerState ->
            copy(onboarding = bannerState)
        }
        Timber.d("saveOrUpdateBannersFromConfig: ${_bannersState.value}")
    }

    private suspend fun saveOrUpdateConfigOption(
        savedUrls: Map<String, String>,
        type: String,
        configBanners: HtmlBanners,
        countryCode: String,
        updateState: BannersState.(BannerState) -> BannersState
    ) {
        // A type that already has a saved URL keeps it; the config only fills in types with no
        // saved URL.
        if (savedUrls[type] != null) return
        Timber.d("getRandomBannerOption: type=$type countryCode=$countryCode")
        // When no option can be picked, the state is left unchanged, and the later Error step
        // handles it.
        getRandomBannerOption(configBanners, countryCode)?.let { option ->
            htmlBannersRepository.saveBannerUrl(type, option.url)
            setBannerUrlPrecachedState(option.url)
            _bannersState.update { it.updateState(BannerState.Ready(option.url)) }
        }
    }

    private suspend fun setBannerUrlPrecachedState(url: String) {
        url.withLangParam().let { urlWithLang ->
            if (!htmlBannersRepository.isBannerPrecached(urlWithLang)) {
                Timber.d("setBannerUrlWithLangPrecached: false $urlWithLang")
                htmlBannersRepository.setBannerPrecached(urlWithLang, false)
            }
        }
    }

    override fun setUrlPrecached(urlWithLang: String) {
        htmlBannersRepository.setBannerPrecached(urlWithLang, true)
    }

    override fun tryPrecacheBanners() {
        val allBannerUrlsForPrecache = htmlBannersRepository.getAllUrlsForPrecache()
        // Precaching is skipped when no URLs are registered or when every registered URL is
        // already flagged true.
        val hasNotPrecachedBanners = allBannerUrlsForPrecache.isNotEmpty() &&
            allBannerUrlsForPrecache.values.any { !it }
        Timber.d("tryPrecacheBanners: hasNotPrecached=$hasNotPrecachedBanners")
        if (hasNotPrecachedBanners) {
            htmlBannersRepository.precacheBannersUrls()
        }
    }

    private suspend fun String.withLangParam(): String {
        val lang = langRepository.getSelectedLang().name.lowercase()
        // Appends the query without checking for an existing one: URL u with a selected language
        // named EN becomes u?lang=en.
        return "$this?$LANG_PARAM=$lang"
    }

    override suspend fun getBannerUrlWithLangOrNull(selector: (BannersState) -> BannerState): String? {
        // A banner that is not Ready, such as Load or Error, yields null.
        val bannerState = selector(bannersState.value) as? BannerState.Ready
        return bannerState?.url?.withLangParam()
    }

    override suspend fun updateOnboarding(url: String) {
        // Replaces the onboarding banner: saves the URL, registers its language-tagged form for
        // precaching, then marks it Ready.
        htmlBannersRepository.saveBannerUrl(TYPE_ONBOARDING, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { state -> state.copy(onboarding = BannerState.Ready(url)) }
    }

    fun getRandomBannerOption(
        banners: HtmlBanners,
        countryCode: String
    ): HtmlBannerOption? {
        // Uses the options of the first specific entry whose uppercased country codes include the
        // given code, else the default options.
        val options = banners.specific
            .firstOrNull { specific ->
                specific.countryCodes.any { it.uppercase() == countryCode }
            }
            ?.options
            ?: banners.default
        val ratioSum = options.sumOf { it.ratio }
        val randomRatioValue = getRandomRatioValue(ratioSum)
        Timber.d("getRandomBannerOption: options=$options")
        Timber.d("getRandomBannerOption: randomValue=$randomRatioValue")
        // When every ratio is zero, the first option is returned, or null if the list is empty.
        if (ratioSum == 0.0) {
            return options.firstOrNull()
        }
        // Walks the positive-ratio options, adding up their ratios, and picks the first one whose
        // running sum exceeds the random value. Example: ratios 0.3 and 0.7 sum to 1.0, and a
        // value of 0.45 is not below 0.3 but is below 1.0, so the second option is picked.
        val randomOption: HtmlBannerOption? = options
            .filter { it.ratio > 0 }
            .let { filteredOptions ->
                var ratioSubsum = 0.0
                filteredOptions.firstOrNull { option ->
                    ratioSubsum += option.ratio
                    randomRatioValue < ratioSubsum
                }
            }
        Timber.d("getRandomBannerOption: randomOption=$randomOption")
        return randomOption
    }

    fun getRandomRatioValue(ratioSum: Double): Double {
        // A zero sum returns 0.0 directly, which matches the first-option branch in
        // getRandomBannerOption.
        if (ratioSum == 0.0) {
            return 0.0
        }
        // Works in hundredths so that an integer draw can be used. A sum of 1.0 gives nextInt(0,
        // 100), i.e. 0..99, returned as 0.00..0.99, which stays below the sum.
        val roundedRatioSum = (ratioSum * 100).roundToInt()
        return Random.nextInt(0, roundedRatioSum) / 100.0
    }
}
