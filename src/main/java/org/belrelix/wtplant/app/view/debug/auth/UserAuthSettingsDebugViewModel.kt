/*
 * Debug view model that shows the app's signed-in user next to the Firebase user, and offers a
 * Firebase sign-out and a forced token update. The screen observes two read-only flows: a progress
 * flag and a text snapshot of both identities. The snapshot is built once at init, and each action
 * rebuilds it after changing the auth state, so the screen shows the state after the action.
 */
package org.belrelix.wtplant.app.view.debug.auth

import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.toTextUi

class UserAuthSettingsDebugViewModel(
    private val authRepository: IAuthRepository
) : BaseViewModel() {

    private val firebaseAuth = FirebaseAuth.getInstance()

    private val _progress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _progress.asStateFlow()

    private val _authUserData = MutableStateFlow(AuthUserDataUi())
    val authUserData: StateFlow<AuthUserDataUi> = _authUserData.asStateFlow()

    init {
        viewModelScope.launch {
            updateAuthUserDataState()
        }
    }

    private suspend fun updateAuthUserDataState() {
        // Only an ActiveUser.Real carries a provider; any other active user gives null, which is
        // shown as "Anonymous".
        val provider = (authRepository.activeUser.value as? ActiveUser.Real)?.provider
        val appUserId = authRepository.getUserId()
        // With no signed-in Firebase user, both fields are interpolated as the text "null".
        val fbUser = firebaseAuth.currentUser

        _authUserData.value = AuthUserDataUi(
            appUserTextUi = "provider: ${provider?.name ?: "Anonymous"}\nuserId: $appUserId".toTextUi(),
            fbUserTextUi = "uid: ${fbUser?.uid}\nemail: ${fbUser?.email}".toTextUi()
        )
    }

    fun onForceLogoutFirebaseClicked() {
        viewModelScope.launch {
            firebaseAuth.signOut()
            updateAuthUserDataState()
        }
    }

    fun onForceUpdateUserTokenClicked() {
        viewModelScope.launch {
            _progress.value = true

            // The progress flag stays set while this await suspends, until the token update
            // finishes.
            authRepository.updateAuthorizationTokenAsync(true).await()

            updateAuthUserDataState()

            // Cleared only after the refreshed snapshot is published, so the spinner hides when
            // the new data is already on screen.
            _progress.value = false
        }
    }
}
