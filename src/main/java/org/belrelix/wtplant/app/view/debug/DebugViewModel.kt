/*
 * A debug-screen view model that reads and flips developer switches held in many prefs data
 * sources and repositories. It can also trigger ads, add or clear free recognitions, fake premium
 * and app updates, and navigate to other debug and content screens. Switch getters wrap suspend
 * reads in runBlocking, so a screen can read current values synchronously while binding. Setters
 * launch coroutines in viewModelScope and return at once, so a getter called right after a setter
 * may still see the old value. Navigation and alerts go through BaseViewModel's navigateTo and
 * showAlert.
 */
package org.belrelix.wtplant.app.view.debug

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDiagnosticPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IGuidesPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILightMeterPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IWeatherPrefsDataSource
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.ICapiRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.objectinfo.item.insect.InsectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoFragment
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.AppVersion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

/**
 * adsInteractor and _advertisingMessage are internal rather than private, so other code in the
 * same module can reach them directly. All other dependencies stay private.
 */
@OptIn(ExperimentalStdlibApi::class)
class DebugViewModel(
    internal val adsInteractor: IAdsInteractor,
    private val reminderRepository: IReminderRepository,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val weatherInteractor: IWeatherInteractor,
    private val lightMeterPrefsDataSource: ILightMeterPrefsDataSource,
    private val cameraPrefsDataSource: ICameraPrefsDataSource,
    private val billingPrefsDataSource: IBillingPrefsDataSource,
    private val premiumStateRepository: IPremiumStateRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    private val capiRepository: ICapiRepository,
    private val diagnosticPrefsDataSource: IDiagnosticPrefsDataSource,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val dynamicSubscriptionPrefsDataSource: IDynamicSubscriptionPrefsDataSource,
    private val guidesPrefsDataSource: IGuidesPrefsDataSource,
    private val consultationsPrefsDataSource: IConsultationsPrefsDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val weatherPrefsDataSource: IWeatherPrefsDataSource,
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val favoriteRepository: IFavoriteRepository,
) : BaseViewModel() {

    /**
     * This is the interactor's own flow, exposed as is. onWeatherTypeSelected and
     * onWeatherTypeNothingSelected write its value, so the debug selection is shared with every
     * other reader of weatherInteractor.debugCustomWeatherType.
     */
    val selectedCustomWeatherType = weatherInteractor.debugCustomWeatherType

    /**
     * Starts as the bare prefix. The init collector replaces it on every emission of
     * adHasBeenViewed, for example "Advertising: true" after true is emitted.
     */
    internal val _advertisingMessage = MutableStateFlow(DEFAULT_ADVERTISING_TEXT)
    val advertisingMessage = _advertisingMessage.asStateFlow()

    /**
     * Passed straight through from the repository, with no mapping or caching in this class.
     */
    val subscriptionsProductInfo = billingProductsRepository.subscriptionsProductInfo

    /**
     * The flow emits once with the result of getCapiData. SharingStarted.Eagerly starts it when
     * the view model is created. The value is null until that call returns, then keeps that single
     * result for the view model's lifetime without refreshing.
     */
    val capiData = flow { emit(capiRepository.getCapiData()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    init {
        // The collection never completes on its own. It runs until viewModelScope is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            adsInteractor.adHasBeenViewed.collect { adViewed ->
                _advertisingMessage.value = "$DEFAULT_ADVERTISING_TEXT $adViewed"
            }
        }
    }

    /**
     * Each read of this property blocks the calling thread until the provider answers. getOrNull
     * turns a failed token fetch into null instead of throwing.
     */
    val pushNotificationsToken: String?
        get() = runBlocking {
            firebaseTokenProvider.getFirebasePushToken().getOrNull()
        }

    /**
     * runBlocking suspends nothing; it blocks the caller, so calling this from the main thread
     * stalls the UI until the prefs read completes.
     */
    fun useTrustedTimeApiForUserSubs(): Boolean {
        return runBlocking {
            billingPrefsDataSource.useTrustedTimeApiForUserSubs()
        }
    }

    /**
     * Clearing the stored code means the next setHasFakeAppUpdate call starts again from the 503
     * fallback.
     */
    fun clearFakeAppUpdate() {
        viewModelScope.launch {
            firstLaunchPrefsDataSource.setLastUpdateAppVersionCode(null)
            Timber.d("clearFakeAppUpdate")
        }
    }

    /**
     * Same blocking-read pattern as the other switch getters, written as an expression body.
     */
    fun isShortSubscriptionEnabled(): Boolean = runBlocking {
        billingPrefsDataSource.isUseShortSubscription()
    }

    fun onAdInterstitialClicked() {
        adsInteractor.showInterstitial()
    }

    fun onAdRewardedClicked() {
        adsInteractor.showRewarded()
    }

    /**
     * Calls the unconditional add three times in sequence on the IO dispatcher. Each call is
     * awaited before the next starts.
     */
    fun onAddFreeRecognitionClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            repeat(3) {
                freeRecognitionRepository.addFreeRecognitionWithoutConditions()
            }
        }
    }

    fun onAddOneFreeRecognitionClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            freeRecognitionRepository.addFreeRecognitionWithoutConditions()
        }
    }

    /**
     * The count is read once and then reduced that many times. A count of 4 gives four reduce
     * calls, and repeat does nothing for 0 or a negative count. A recognition added between the
     * read and the loop is not removed.
     */
    fun onClearFreeRecognitionsClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            val count = freeRecognitionRepository.getFreeRecognitionsLeft()
            repeat(count) { freeRecognitionRepository.reduceFreeRecognition() }
        }
    }

    fun onSwitchAmplitudeAnalyticLimited(checked: Boolean) {
        amplitudeAnalytics.setLimited(checked)
    }

    fun onWeatherTypeNothingSelected() {
        // Null means no custom weather type is forced.
        weatherInteractor.debugCustomWeatherType.value = null
    }

    fun onWeatherTypeSelected(position: Int) {
        // position is used as an index into WeatherType.entries, so the picker's item order must
        // match the enum's declaration order. A position outside the entries range throws
        // IndexOutOfBoundsException.
        weatherInteractor.debugCustomWeatherType.value = WeatherType.entries[position]
    }

    fun openApiEnvironmentSettings() {
        navigateTo(R.id.action_debugFragment_to_environmentDebugFragment)
    }

    fun openHtmlBannerSettings() {
        navigateTo(R.id.action_debugFragment_to_htmlBannerDebugFragment)
    }

    fun openInsectInfo(objectId: String) {
        navigateTo(
            R.id.action_debugFragment_to_insectInfoFragment,
            InsectInfoFragment.buildArgs(objectId)
        )
    }

    fun openOnboardingButtonClicked() {
        // Besides the action and the args built with true, this passes R.id.mainFragment and true
        // as further arguments. Their effect depends on BaseViewModel.navigateTo.
        navigateTo(
            R.id.action_debugFragment_to_onboardingLoginFragment,
            OnboardingLoginFragment.buildArgs(true),
            R.id.mainFragment,
            true
        )
    }

    fun openSpecialOfferButtonClicked() {
        viewModelScope.launch {
            // The reset runs before navigateTo inside the same coroutine. The subscription screen
            // is opened only after the reset call has returned.
            dynamicSubscriptionPrefsDataSource.resetSpecialTimeOfferTimestamp()
            navigateTo(
                R.id.action_global_dynamicSubscriptionFragment,
                DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.EXPAND)
            )
        }
    }

    fun openStoneInfo(objectId: String) {
        navigateTo(
            R.id.action_debugFragment_to_stoneInfoFragment,
            StoneInfoFragment.buildArgs(objectId)
        )
    }

    fun openUserAuthSettings() {
        navigateTo(R.id.action_debugFragment_to_userAuthSettingsDebugFragment)
    }

    fun openUserConsentSettings() {
        navigateTo(R.id.action_debugFragment_to_userDebugConsentSettingsFragment)
    }

    fun resetAllTutorialsAndTips() {
        viewModelScope.launch {
            firstLaunchPrefsDataSource.resetAllTutorialsAndTips()
        }
    }

    /**
     * The last used version becomes the given versionCode, and the what's-new marker is set to 0.
     * Both writes run in order in one coroutine.
     */
    fun saveLastVersion(version: AppVersion) {
        viewModelScope.launch {
            val newVersionCode = version.versionCode
            firstLaunchPrefsDataSource.setLastUsedAppVersion(newVersionCode)
            firstLaunchPrefsDataSource.setWhatsNewVersionShown(0)
        }
    }

    fun setAppSetupWaitingEnabled(enable: Boolean) {
        viewModelScope.launch {
            firstLaunchPrefsDataSource.setAppSetupWaitingEnabled(enable)
        }
    }

    fun setFakePremium() {
        premiumStateRepository.setPremium(true)
    }

    fun setHasFakeAppUpdate() {
        viewModelScope.launch {
            // first() takes the current stored value without keeping a collector. A null value
            // falls back to 503, so the first call stores 504. A stored 510 becomes 511, and each
            // call bumps the code by one.
            val lastVersion = firstLaunchPrefsDataSource.lastUpdateAppVersionCode.first()
            val newVersion = (lastVersion ?: 503).inc()

            firstLaunchPrefsDataSource.setLastUpdateAppVersionCode(newVersion)
            Timber.d("setHasFakeAppUpdate: code=$newVersion")
        }
    }

    fun setOnboardingShown(shown: Boolean) {
        viewModelScope.launch {
            firstLaunchPrefsDataSource.markOnboardingAsShown(shown)
        }
    }

    fun setUseTrustedTimeApiForUserSubs(use: Boolean) {
        viewModelScope.launch {
            billingPrefsDataSource.setUseTrustedTimeApiForUserSubs(use)
        }
    }

    fun showLastRestartedRemindersInfo() {
        viewModelScope.launch {
            // A null result is replaced with the literal text "No info", so an alert is shown
            // either way.
            val info = reminderRepository.getLastRestartRemindersInfo() ?: "No info"
            showAlert(AlertMessageUi.Info(info))
        }
    }

    fun stopSpecialOfferButtonClicked() {
        viewModelScope.launch {
            // Writes only the special-offer prefs; unlike openSpecialOfferButtonClicked, it does
            // not navigate.
            dynamicSubscriptionPrefsDataSource.stopSpecialTimeOfferTimestamp()
        }
    }

    /**
     * The prefs method name ends in 12h while this method ends in 12. Callers use this name.
     */
    fun updateExploreContentUpdateAvery12(enable: Boolean) {
        viewModelScope.launch {
            contentPrefsDataSource.setExploreContentUpdateAvery12h(enable)
        }
    }

    fun updateUnlimitedConsultations(enable: Boolean) {
        viewModelScope.launch {
            consultationsPrefsDataSource.updateUnlimitedConsultations(enable)
        }
    }

    fun updateUnlimitedDiagnostics(enable: Boolean) {
        // This is the only update setter here that switches to Dispatchers.IO. The others run on
        // viewModelScope's default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            diagnosticPrefsDataSource.updateUnlimitedDiagnostics(enable)
        }
    }

    fun updateUnlimitedGuides(enable: Boolean) {
        viewModelScope.launch {
            guidesPrefsDataSource.updateUnlimitedGuides(enable)
        }
    }

    fun updateUnlimitedLightMeter(enable: Boolean) {
        viewModelScope.launch {
            lightMeterPrefsDataSource.setLightMeterUnlimited(enable)
        }
    }

    fun updateUnlimitedRecognitions(enable: Boolean) {
        viewModelScope.launch {
            cameraPrefsDataSource.updateUnlimitedRecognitions(enable)
        }
    }

    fun updateUnlimitedWeatherAlerts(enable: Boolean) {
        viewModelScope.launch {
            weatherPrefsDataSource.updateUnlimitedAlerts(enable)
        }
    }

    fun updateUseCaptureSizeLessThan960(enable: Boolean) {
        viewModelScope.launch {
            cameraPrefsDataSource.setUseCaptureSizeLessThan960(enable)
        }
    }

    fun updateUseShortSubscriptions(enable: Boolean) {
        viewModelScope.launch {
            // The stored flag is what isShortSubscriptionEnabled reads back through
            // isUseShortSubscription.
            billingPrefsDataSource.setShortSubscription(enable)
        }
    }

    /**
     * The parameter is a plain on/off flag passed to the weather prefs, not an interval length.
     */
    fun updateWeatherInterval(enable: Boolean) {
        viewModelScope.launch {
            weatherPrefsDataSource.updateWeatherInterval(enable)
        }
    }

    /**
     * Pairs with useCapiData, which reads the same prefs flag back through a blocking call.
     */
    fun updateUseCapiData(checked: Boolean) {
        viewModelScope.launch {
            firstLaunchPrefsDataSource.setUseCapiDataOnNonFreshInstall(checked)
        }
    }

    fun useCapiData(): Boolean {
        return runBlocking { firstLaunchPrefsDataSource.useCapiDataOnNonFreshInstall() }
    }

    fun isCaptureSizeLessThan960(): Boolean {
        return runBlocking { cameraPrefsDataSource.isCaptureSizeLessThan960() }
    }

    fun isAmplitudeAnalyticLimited(): Boolean {
        // Unlike the other getters, this calls the analytics object directly with no runBlocking.
        // It reflects whatever state setLimited last set there.
        return amplitudeAnalytics.isAnalyticLimited()
    }

    fun isLightMeterUnlimited(): Boolean {
        return runBlocking { lightMeterPrefsDataSource.isLightMeterUnlimited() }
    }

    fun isUnlimitedRecognitionsEnabled(): Boolean {
        return runBlocking { cameraPrefsDataSource.isUnlimitedRecognitionsEnabled() }
    }

    /**
     * Blocking read, like the other switch getters.
     */
    fun isUnlimitedGuides(): Boolean {
        return runBlocking { guidesPrefsDataSource.isUnlimitedGuides() }
    }

    fun isUnlimitedConsultationsEnabled(): Boolean {
        return runBlocking { consultationsPrefsDataSource.isUnlimitedConsultationsEnabled() }
    }

    fun isUnlimitedDiagnosticsEnabled(): Boolean {
        return runBlocking { diagnosticPrefsDataSource.isUnlimitedDiagnosticsEnabled() }
    }

    fun isUnlimitedWeatherAlerts(): Boolean {
        return runBlocking { weatherPrefsDataSource.isUnlimitedAlerts() }
    }

    fun isWeatherIntervalEnabled(): Boolean {
        return runBlocking { weatherPrefsDataSource.isUpdateWeatherIntervalEnabled() }
    }

    fun isExploreContentUpdateAvery12(): Boolean {
        return runBlocking { contentPrefsDataSource.isExploreContentUpdateAvery12h() }
    }

    fun isAppSetupWaitingEnabled(): Boolean {
        return runBlocking { firstLaunchPrefsDataSource.isAppSetupWaitingEnabled() }
    }

    /**
     * Expression-bodied, but it blocks the caller the same way as the block-bodied getters.
     */
    fun isOnboardingShown(): Boolean = runBlocking {
        firstLaunchPrefsDataSource.isOnboardingShown()
    }

    // The older debug screen's repository actions: each runs on Dispatchers.IO in viewModelScope,
    // and its result is not kept; only the side effect matters.
    fun onClearFavoritesClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.clearLocalFavorites()
        }
    }

    /**
     * The fetched yards are discarded here. Only the repository's own handling of the call has any
     * effect.
     */
    fun getMyYard() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.getMyYardsRemote()
        }
    }

    /**
     * Deletes every remote entry through the repository. This class keeps no local copy to update.
     */
    fun deleteAllServerMyYard() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.deleteAllMyYardsRemote()
        }
    }

    companion object {
        /**
         * Prefix for both the initial advertising message and every value written by the init
         * collector.
         */
        private const val DEFAULT_ADVERTISING_TEXT = "Advertising:"
    }
}
