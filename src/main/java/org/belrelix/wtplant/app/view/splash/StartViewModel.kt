/*
 * Runs startup bookkeeping. On a fresh start it clears the first-launch flag and bumps the session
 * count. On every call it then clears temporary images and refreshes the auth token in the
 * background. For a signed-in, non-anonymous user it also copies profile data into the auth
 * repository.
 */
package org.belrelix.wtplant.app.view.splash

import androidx.lifecycle.ViewModel
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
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
        // This block is skipped on recreation, so a rotation does not count as a new session.
        if (!isRecreated) {
            if (sharedPreferencesManager.isFirstLaunch()) {
                sharedPreferencesManager.setFirstLaunch(false)
            }
            sharedPreferencesManager.getAndIncrementSessionsCount()
            // The event is resolved but not reported
            val event = AnalyticsEvent.START_SESSION
        }

        imageRepository.deleteTemporaryImageData()

        initNetwork(authRepository)

        // Auth data is filled only when a user exists and is not anonymous.
        if (currentUser != null && !currentUser.isAnonymous) {
            // The provider is the first providerData entry that maps to a known AuthProvider. If
            // the first entry maps to UNKNOWN and the second to a known provider, the second is
            // used. An empty or all-unknown list gives UNKNOWN.
            val authData = AuthUserData(
                provider = currentUser.providerData
                    .map { AuthProvider.valueOfFirebaseProviderId(it.providerId) }
                    .firstOrNull { it != AuthProvider.UNKNOWN } ?: AuthProvider.UNKNOWN,
                name = currentUser.displayName,
                email = currentUser.email,
                avatarUrl = currentUser.photoUrl?.toString()
            )
            authRepository.fillActiveUserWithDataAsync(authData)
        }
    }
}
