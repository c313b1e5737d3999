/*
 * Wraps the Google User Messaging Platform consent SDK behind suspend functions that each return a
 * Result instead of taking callbacks. Every callback API is bridged with suspendCoroutine, and the
 * outcome is logged with Timber, sometimes with its duration. Status properties read the shared
 * ConsentInformation live, so they reflect whatever the last SDK call stored. The loaded form is
 * shared state: loadConsentForm stores it in _consentForm, and showConsentForm needs that to have
 * succeeded first. Both show paths clear _consentForm, so each load is good for at most one
 * showing.
 */
package org.belrelix.wtplant.app.managers

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.measureTimedValue
import timber.log.Timber

class GoogleUmpManager(private val context: Context) : IGoogleUmpManager {

    /**
     * Fetched once from the context and shared by every status property and by
     * requestConsentInfoUpdate and resetConsentInfo.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Null until loadConsentForm succeeds, and reset to null by either show path whatever the
     * outcome.
     */
    private var _consentForm: ConsentForm? = null

    /**
     * Maps the SDK's integer constants onto the interface enum; any value outside the four known
     * ones falls back to UNKNOWN.
     */
    override val consentStatus: IGoogleUmpManager.ConsentStatus
        get() = when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.UNKNOWN -> IGoogleUmpManager.ConsentStatus.UNKNOWN
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> IGoogleUmpManager.ConsentStatus.NOT_REQUIRED
            ConsentInformation.ConsentStatus.REQUIRED -> IGoogleUmpManager.ConsentStatus.REQUIRED
            ConsentInformation.ConsentStatus.OBTAINED -> IGoogleUmpManager.ConsentStatus.OBTAINED
            else -> IGoogleUmpManager.ConsentStatus.UNKNOWN
        }

    override val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * True only when the SDK reports REQUIRED; both NOT_REQUIRED and UNKNOWN yield false.
     */
    override val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    override val consentFormLoaded: Boolean
        get() = _consentForm != null

    override suspend fun requestConsentInfoUpdate(
        activity: Activity,
        debugParams: IGoogleUmpManager.DebugParams?,
    ): Result<IGoogleUmpManager.ConsentStatus> {
        // Debug settings are built only when debugParams is non-null, otherwise null goes to the
        // builder. For example, isGeographyEAA = true selects DEBUG_GEOGRAPHY_EEA, and false
        // selects DEBUG_GEOGRAPHY_OTHER.
        val consentDebugSettings = debugParams?.let { params ->
            ConsentDebugSettings.Builder(context)
                .addTestDeviceHashedId(params.testDeviceHashedId)
                .setDebugGeography(
                    if (params.isGeographyEAA) ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
                    else ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_OTHER
                )
                .build()
        }

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(consentDebugSettings)
            .build()

        // Timber.tag sets the tag for the next log call only, which is why it is repeated before
        // every Timber.d.
        Timber.tag(TAG)
        Timber.d("requestConsentInfoUpdate: start debugParams=$debugParams")
        // The timed block covers only the suspended SDK round trip, so the logged milliseconds
        // exclude building the parameters.
        val result = measureTimedValue {
            suspendCoroutine<Result<IGoogleUmpManager.ConsentStatus>> { continuation ->
                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        // Reads the consentStatus property inside the success callback, so the
                        // returned status is the one the SDK has just stored.
                        continuation.resume(Result.success(consentStatus))
                    },
                    { formError ->
                        continuation.resume(Result.failure(GoogleUmpConsentException(formError.errorCode, formError.message)))
                    }
                )
            }
        }
        val resultValue = result.value
        // Read after the update completes, and used only for the log entry below.
        val canRequestAds = consentInformation.canRequestAds()
        Timber.tag(TAG)
        Timber.d(
            """
                requestConsentInfoUpdate: Success=${resultValue.isSuccess} error=${resultValue.exceptionOrNull()} (${result.duration.inWholeMilliseconds}ms)
                consentStatus=$consentStatus 
                canRequestAds=$canRequestAds 
                isPrivacyOptionsRequired=$isPrivacyOptionsRequired 
                """.trimIndent()
        )
        return resultValue
    }

    override suspend fun loadConsentForm(): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("loadConsentForm: start")
        val result = measureTimedValue {
            suspendCoroutine<Result<Unit>> { continuation ->
                UserMessagingPlatform.loadConsentForm(
                    context,
                    { consentForm ->
                        _consentForm = consentForm
                        continuation.resume(Result.success(Unit))
                    },
                    { formError ->
                        continuation.resume(Result.failure(GoogleUmpConsentException(formError.errorCode, formError.message)))
                    }
                )
            }
        }
        val resultValue = result.value
        Timber.tag(TAG)
        Timber.d("loadConsentForm: Success=${resultValue.isSuccess} error=${resultValue.exceptionOrNull()} (${result.duration.inWholeMilliseconds}ms)")
        return resultValue
    }

    override suspend fun loadAndShowConsentFormIfRequired(activity: Activity): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("loadAndShowConsentFormIfRequired: start")
        val result = suspendCoroutine<Result<Unit>> { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                _consentForm = null
                if (formError != null) {
                    continuation.resume(Result.failure(GoogleUmpConsentException(formError.errorCode, formError.message)))
                    // Returning here keeps the continuation to a single resume; resuming a
                    // suspendCoroutine continuation twice throws IllegalStateException.
                    return@loadAndShowConsentFormIfRequired
                }
                continuation.resume(Result.success(Unit))
            }
        }
        Timber.tag(TAG)
        Timber.d("loadAndShowConsentFormIfRequired: Success=${result.isSuccess} error=${result.exceptionOrNull()}")
        return result
    }

    override suspend fun showConsentForm(activity: Activity): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("showConsentForm: start")
        // Fails at once without suspending when no form is held, for example before
        // loadConsentForm or after an earlier show.
        val form = _consentForm ?: return Result.failure(IllegalStateException("Consent form not loaded"))
        val result = suspendCoroutine<Result<Unit>> { continuation ->
            form.show(activity) { formError ->
                _consentForm = null
                if (formError != null) {
                    continuation.resume(Result.failure(GoogleUmpConsentException(formError.errorCode, formError.message)))
                    return@show
                }
                continuation.resume(Result.success(Unit))
            }
        }
        Timber.tag(TAG)
        Timber.d("showConsentForm: Success=${result.isSuccess} error=${result.exceptionOrNull()}")
        return result
    }

    /**
     * Unlike the consent-form paths, this one leaves _consentForm untouched.
     */
    override suspend fun showPrivacyOptionsForm(activity: Activity): Result<Unit> {
        Timber.tag(TAG)
        Timber.d("showPrivacyOptionsForm: start")
        val result = suspendCoroutine<Result<Unit>> { continuation ->
            UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
                if (formError != null) {
                    continuation.resume(Result.failure(GoogleUmpConsentException(formError.errorCode, formError.message)))
                    return@showPrivacyOptionsForm
                }
                continuation.resume(Result.success(Unit))
            }
        }
        Timber.tag(TAG)
        Timber.d("showPrivacyOptionsForm: Success=${result.isSuccess} error=${result.exceptionOrNull()}")
        return result
    }

    override fun resetConsentInfo() {
        Timber.tag(TAG)
        Timber.d("resetConsentInfo")
        // Only the SDK's stored consent information is reset; a form held in _consentForm stays
        // loaded.
        consentInformation.reset()
    }

    /**
     * The message combines the numeric code, the text from getErrorCodeName for that code, and the
     * SDK's own message, in the form "code: <code> (<name>), <message>".
     */
    class GoogleUmpConsentException(errorCode: Int, message: String) :
        Exception("code: $errorCode (${getErrorCodeName(errorCode)}), $message")

    companion object {
        private const val TAG = "GoogleUmpManager"
    }
}
