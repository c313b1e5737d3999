/*
 * Drives a single sign-in attempt: startAuthFlow moves authState from EMPTY to a provider-specific
 * UI state and remembers that provider. finishAuthFlow with the user's details then sends them to
 * authRepository, posts the outcome to result and, on success, navigates to the account screen.
 * The no-argument finishAuthFlow resets both the state and the remembered provider, so a new
 * attempt can start only after it runs. The router and the result holder come in through setters
 * and may be swapped, and navigation is skipped while router is null.
 */
package org.belrelix.wtplant.app.view.settings.account.auth

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SignInViewModel(
    internal val authRepository: IAuthRepository,
    private val analyticsRepository: IAnalyticsRepository,
) : BaseViewModel() {

    private var router: Router? = null

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    private val currentUser: LiveData<ActiveUser> = authRepository.activeUser.asLiveData()
    private var result = MutableLiveData<DataResult<Boolean>>()

    private val _authState = MutableStateFlow(AuthStateUi.EMPTY)
    val authState: StateFlow<AuthStateUi> = _authState

    private var pendingAuthProvider = AuthProvider.UNKNOWN

    fun startAuthFlow(authProvider: AuthProvider) {
        // A request made while another attempt is under way is ignored, so the first attempt's
        // pending provider is not overwritten.
        if (authState.value != AuthStateUi.EMPTY) {
            return
        }

        when (authProvider) {
            AuthProvider.GOOGLE -> _authState.value = AuthStateUi.GOOGLE_SIGN_IN
            AuthProvider.FACEBOOK -> _authState.value = AuthStateUi.FACEBOOK_SIGN_IN
            AuthProvider.UNKNOWN -> _authState.value = AuthStateUi.EMPTY
        }
        pendingAuthProvider = authProvider
    }

    fun finishAuthFlow(displayName: String?, providerId: String?, photoUrl: Uri?) {
        // When the provider id maps to no known provider, the one chosen in startAuthFlow is used;
        // for example, a null providerId after a Google start yields GOOGLE.
        var signInProvider = AuthProvider.valueOfFirebaseProviderId(providerId)
        if (signInProvider == AuthProvider.UNKNOWN) {
            signInProvider = pendingAuthProvider
        }
        // Throws IllegalArgumentException before any work starts if neither source names a
        // provider, and in that case the state is not reset.
        require(signInProvider != AuthProvider.UNKNOWN) {
            "Success auth result return unknown or null provider $providerId"
        }
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val data = AuthUserData(signInProvider, displayName, null, photoUrl?.toString())
                authRepository.authenticate(data).fold(
                    { DataResult.Success(true) },
                    { DataResult.Error<Boolean>(it) },
                ).also {
                    // This uses postValue because it runs on an IO thread, and the value goes to
                    // whichever holder setResult last supplied.
                    result.postValue(it)
                }
            }
            if (response is DataResult.Success && response.data) {
                router?.navigate(R.id.action_signInFragment_to_accountFragment)
            }
            // The state is reset after both success and error, so a failed attempt can be retried.
            finishAuthFlow()
        }
    }

    private fun trackEvent(eventType: String) {
        val event = AnalyticsEvent.ACTION_REG_BUTTON
        val params = mapOf("Type" to eventType)
    }

    fun finishAuthFlow() {
        _authState.value = AuthStateUi.EMPTY
        pendingAuthProvider = AuthProvider.UNKNOWN
    }

    fun setResult(authResponseLiveData: MutableLiveData<DataResult<Boolean>>) {
        // Later results go to the new holder, and observers of the previous one receive no further
        // values.
        result = authResponseLiveData
    }

    fun setRouter(router: Router?) {
        this.router = router
    }

    fun getResult() = result

    fun getRouter() = router

    fun onBackClicked() {
        router?.back()
    }

    fun getCurrentUser() = currentUser

    sealed class AuthState {
        object None : AuthState()
        data class Processing(val provider: AuthProvider?) : AuthState()
    }
}
