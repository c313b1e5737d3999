package org.belrelix.wtplant.app.view.splash

import androidx.lifecycle.ViewModel
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.AuthData
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import com.google.firebase.auth.FirebaseUser

class StartViewModel(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val analyticsRepository: IAnalyticsRepository,
    private val authRepository: IAuthRepository,
    private val imageRepository: IImageRepository
) : ViewModel() {

    fun onCreate(isRecreated: Boolean, currentUser: FirebaseUser?) {
        // Session counting runs only on a fresh start, so rotation or state restore never counts a
        // session twice.
        if (!isRecreated) {
            if (sharedPreferencesManager.isFirstLaunch()) {
                sharedPreferencesManager.setFirstLaunch(false)
            }
            sharedPreferencesManager.getAndIncrementSessionsCount()
            // The event is resolved but not reported
            val event = AnalyticsEvent.START_SESSION
        }

        // This step and the ones below run on every create, recreation included.
        imageRepository.deleteTemporaryImageData()

        initNetwork(authRepository)

        // Auth data is filled only when a user exists and K0() returns false.
        if (currentUser != null && !currentUser.K0()) {
            val authData = AuthData(
                displayName = currentUser.displayName,
                email = currentUser.Q(),
                photoUrl = currentUser.photoUrl
            )
            authRepository.fillCurrentUser(currentUser, authData)
        }
    }
}
