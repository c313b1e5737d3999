/*
 * Debug view model that shows the consent state reported by IGoogleUmpManager as text, and stores
 * a test device hash and an EAA geography flag used when consent info is requested again.
 * consentInfo holds a three-line summary, rebuilt at init, after each request and after each
 * reset. progress is true while a request runs. Stored values are read from the prefs source only
 * when a request starts.
 */
package org.belrelix.wtplant.app.view.debug.consent

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.local.prefs.IUserConsentDebugPrefsDataSource
import org.belrelix.wtplant.app.managers.IGoogleUmpManager
import org.belrelix.wtplant.app.view.base.BaseViewModel

class UserDebugConsentSettingsViewModel(
    private val googleUmpManager: IGoogleUmpManager,
    private val userConsentDebugPrefsDataSource: IUserConsentDebugPrefsDataSource,
) : BaseViewModel() {


    /*Variables*/
    private val _consentInfo: MutableStateFlow<String> = MutableStateFlow("")
    val consentInfo: StateFlow<String> = _consentInfo.asStateFlow()

    private val _progress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _progress.asStateFlow()


    /*Functions*/
    init {
        updateConsentInfoUi()
    }

    private fun updateConsentInfoUi() {
        // Builds one "key=value" line per manager property, read at call time, so the text is a
        // snapshot.
        val sb = buildString {
            appendLine("consentStatus=${googleUmpManager.consentStatus.name}")
            appendLine("isPrivacyOptionsRequired=${googleUmpManager.isPrivacyOptionsRequired}")
            appendLine("canRequestAds=${googleUmpManager.canRequestAds}")
        }.trimIndent()
        _consentInfo.value = sb
    }

    fun getTestDeviceHashId(): String? {
        // Blocks the calling thread until the suspend prefs read returns, so the screen gets a
        // plain value.
        return runBlocking {
            userConsentDebugPrefsDataSource.getDeviceTestHashId()
        }
    }

    fun isDeviceGeographyEAA(): Boolean {
        return runBlocking {
            userConsentDebugPrefsDataSource.isDeviceInEAA()
        }
    }

    fun setDeviceGeographyEAA(status: Boolean) {
        viewModelScope.launch {
            userConsentDebugPrefsDataSource.setDeviceInEAA(status)
        }
    }

    fun requestConsentInfo(activity: Activity) {
        viewModelScope.launch {
            _progress.value = true
            // With no hash saved, an empty string is passed in the debug params.
            val testDeviceHashId = userConsentDebugPrefsDataSource.getDeviceTestHashId() ?: ""
            val isDeviceInEFF = userConsentDebugPrefsDataSource.isDeviceInEAA()
            val params = IGoogleUmpManager.DebugParams(
                testDeviceHashedId = testDeviceHashId,
                isGeographyEAA = isDeviceInEFF,
            )
            val result = googleUmpManager.requestConsentInfoUpdate(activity, params)
            // A failed request shows an alert; progress is still cleared and the summary
            // refreshed.
            result.exceptionOrNull()?.let {
                showErrorAlert(it)
            }
            _progress.value = false
            updateConsentInfoUi()
        }
    }

    fun resetConsentInfo() {
        // Called without a coroutine, so the summary is rebuilt right after the reset call
        // returns.
        googleUmpManager.resetConsentInfo()
        updateConsentInfoUi()
    }

    fun saveTestDeviceHashId(deviceHashId: String) {
        viewModelScope.launch {
            userConsentDebugPrefsDataSource.setDeviceTestHashId(deviceHashId)
        }
    }
}
