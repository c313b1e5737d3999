/*
 * Holds the main screen's startup state and sends it to the view through LiveData: a license
 * check, GDPR and tutorial prompts, and grants of free recognitions. The view reports connectivity
 * through onInternetAvailable, and the first change to online starts the license check, whose
 * result drives showNotLicensedDialog. That dialog's buttons act through router. The tutorial and
 * free recognitions wait until the GDPR alert has been shown, which setGdprShown records in
 * SharedPreferencesManager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.license.CheckResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.license.LicenseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SingleLiveEvent

class MainActivityViewModel(
    private val licenseManager: LicenseManager,
    private val freeRecognitionRepository: FreeRecognitionRepository,
    private val analytics: Analytics,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    companion object {
        private const val GET_LICENSE_URL = "https://play.google.com/store/apps/details?id=plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature"
    }

    /**
     * Set by the view; the not-licensed callbacks dereference it with !!, so it must be assigned
     * before they run, while startTutorial skips navigation when it is null.
     */
    var router: Router? = null

    private val _showNotLicensedDialog = MutableLiveData(false)
    val showNotLicensedDialog: LiveData<Boolean> = _showNotLicensedDialog

    private val _showFreeRecognitionAddedAlert = MutableLiveData<Unit>()
    val showFreeRecognitionAddedAlert: LiveData<Unit> = _showFreeRecognitionAddedAlert

    private val _showTutorial = SingleLiveEvent<Unit>()
    val showTutorial: LiveData<Unit> = _showTutorial

    private val _animateFabButton = SingleLiveEvent<Unit>()
    val animateFabButton = _animateFabButton

    private val _showGdprAlert = MutableLiveData<Unit>()
    val showGdprAlert: LiveData<Unit> = _showGdprAlert

    private var licenseChecked: Boolean = false

    // the license is checked once the internet becomes available
    private var internetAvailable: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue) {
            // Fires only on a change from false to true. E.g. the sequence true, false, true calls
            // checkLicense twice, and licenseChecked lets only the first call start a check.
            checkLicense()
        }
    }

    /**
     * The initial check always waits 1000 ms; calling checkTutorial(true) skips that delay.
     */
    init {
        checkTutorial(false)
    }

    fun onInternetAvailable(state: Boolean) {
        internetAvailable = state
    }

    fun onNotLicensedDialogBackPressed() {
        router!!.closeApp()
    }

    fun onNotLicensedDialogGooglePlayButtonClicked() {
        router!!.openUrl(GET_LICENSE_URL)
    }

    fun onStart() {
        // Writes the flag only while it is still set, so later starts change nothing.
        if (sharedPreferencesManager.isFirstMainScreenLaunch()) {
            sharedPreferencesManager.setFirstMainScreenLaunch(false)
        }
    }

    fun checkGdpr() {
        if (!sharedPreferencesManager.isGdprShown()) {
            _showGdprAlert.postValue(Unit)
        }
    }

    internal fun checkLicense() {
        if (!licenseChecked) {
            // Set before launching, so a second call while the check runs starts nothing; it is
            // never reset, so the license is checked at most once per view model.
            licenseChecked = true
            viewModelScope.launch {
                val licenseState = licenseManager.checkLicense()
                // viewModelScope runs on the main thread, so value can be set directly; any result
                // other than NotLicensed hides the dialog.
                _showNotLicensedDialog.value = licenseState is CheckResult.NotLicensed
            }
        }
    }

    fun setGdprShown() {
        sharedPreferencesManager.setGdprShown(true)
    }

    fun checkTutorial(showAfterGdprAlert : Boolean = false) {
        // All three must hold: the tutorial was not shown yet,
        // FirebaseRemoteConfigManager.viewHint is set, and the GDPR alert was already shown.
        if (!sharedPreferencesManager.wasTutorialShown() && FirebaseRemoteConfigManager.viewHint && sharedPreferencesManager.isGdprShown()) {
            viewModelScope.launch {
                if(!showAfterGdprAlert) {
                    delay(1000)
                }
                _showTutorial.call()
            }
        }
    }

    fun startTutorial() {
        router?.navigate(R.id.action_mainFragment_to_fakeCameraFragment)
    }

    fun updateFreeRecognitionsIfPossible() {
        // Nothing is granted before the GDPR alert has been shown, and the alert is posted only
        // when addFreeRecognition returns true.
        if (sharedPreferencesManager.isGdprShown()) {
            viewModelScope.launch {
                if (freeRecognitionRepository.addFreeRecognition()) {
                    _showFreeRecognitionAddedAlert.postValue(Unit)
                }
            }
        }
    }
}
