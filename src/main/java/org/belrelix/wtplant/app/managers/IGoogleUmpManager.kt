package org.belrelix.wtplant.app.managers

import android.app.Activity

/**
 * An interface class for Google UMP (User Messaging Platform).
 */
@Suppress("TooManyFunctions")
interface IGoogleUmpManager {
    /**
     * The consent status.
     */
    val consentStatus: ConsentStatus

    /**
     * Determines whether privacy options need to be displayed for a user.
     *
     * Your app should include a privacy options entry point when this returns true.
     *
     * The status returned by this method will be accurate once consent
     * information has been updated via [requestConsentInfoUpdate] or
     * [loadAndShowConsentFormIfRequired].
     */
    val isPrivacyOptionsRequired: Boolean

    /**
     * Specifies whether the device's SDK-reported consent information indicates that the app
     * can request ads.
     *
     * Max Ad Content Rating settings and request throttling may still block ad requests.
     *
     * Ad requests can still be made if the app doesn't use the Google Mobile Ads
     * SDK, if [MobileAds.getRequestConfiguration] tag for under-age of consent is
     * set to true, or, in some cases, if the SDK is initializing. To ensure that ads will be
     * requested, use [loadAndShowConsentFormIfRequired] to obtain consent.
     */
    val canRequestAds: Boolean

    /**
     * Specifies whether the current consent form is loaded or not.
     *
     * @return true if form is loaded, false otherwise.
     */
    val consentFormLoaded: Boolean

    /**
     * A suspend function. The callback is replaced with a coroutine.
     *
     * Requests an update of the user's consent information.
     *
     * @param debugParams the optional debug parameters
     *
     * @return [Result] of the action. Success or Failure
     */
    @Suppress("SwallowedException")
    suspend fun requestConsentInfoUpdate(
        activity: Activity,
        debugParams: DebugParams? = null
    ): Result<ConsentStatus>

    /**
     * If required for the user's location, a [ConsentForm] will be loaded.
     *
     * A suspend function. The callback is replaced with a coroutine.
     *
     * Note: If a user withdraws consent, [canRequestAds] may return false despite the user
     * previously providing consent via this SDK. You are responsible for stopping the use of
     * any non-essential services that depend on consent.
     *
     * Note: [requestConsentInfoUpdate] should be called before this.
     *
     * @return [Result] of the action. Success or Failure
     */
    @Suppress("SwallowedException")
    suspend fun loadAndShowConsentFormIfRequired(activity: Activity): Result<Unit>

    /**
     * A suspend function. The callback is replaced with a coroutine.
     *
     * Loads a privacy options form.
     *
     * This method can be used if [isPrivacyOptionsRequired] returns true
     * and the consent status is [ConsentStatus.OBTAINED], to provide the user a
     * way to change their consent. When consent is OBTAINED, but privacy options are not required,
     * your app has the option to provide a form if you deem it necessary.
     *
     * @return [Result] of the action. Success or Failure
     *
     * Note: [UserMessagingPlatform.ConsentForm] is a non-reusable object. [ConsentForm#load] must be
     * called every time you want to show the form.
     */
    @Suppress("SwallowedException")
    suspend fun showPrivacyOptionsForm(activity: Activity): Result<Unit>

    /**
     * A suspend function. The callback is replaced with a coroutine.
     *
     * Loads a form.
     */
    @Suppress("SwallowedException")
    suspend fun loadConsentForm(): Result<Unit>

    /**
     * A suspend function. The callback is replaced with a coroutine.
     *
     * Shows a form.
     */
    @Suppress("SwallowedException")
    suspend fun showConsentForm(activity: Activity): Result<Unit>

    /**
     * Resets the consent state on the device to its initial state.
     *
     * Caution should be taken when using this method in a production environment. The primary use
     * case is in a testing or QA environment to test different privacy scenarios.
     */
    fun resetConsentInfo()

    /**
     * Optional debug settings passed to requestConsentInfoUpdate. A hashed test device id and a
     * flag for the EAA geography. Passing null applies no debug settings.
     */
    data class DebugParams(
        val testDeviceHashedId: String,
        val isGeographyEAA: Boolean
    )

    /**
     * The consent status. The collected data informs the [canRequestAds] value.
     */
    enum class ConsentStatus {
        /**
         * Indicates your app hasn't yet determined the specific consent status.
         */
        UNKNOWN,

        /**
         * Indicates consent is not required for this user, such as when your app is used in the user's
         * geographic location.
         */
        NOT_REQUIRED,

        /**
         * Indicates consent is required for this user.
         */
        REQUIRED,

        /**
         * Indicates the user has already given consent. The collected data informs whether an ad
         * can be requested or not.
         */
        OBTAINED
    }
}
