/*
 * Backs a debug screen that lists the API environments and switches between them. The list marks
 * an entry as current by matching its baseUrl with the provider's. Saving applies the chosen
 * entry, resets authorization and closes the app.
 */
package org.belrelix.wtplant.app.view.debug.environment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel

class EnvironmentDebugViewModel(
    private val apiBaseUrlsProvider: IMutableApiBaseUrlsProvider,
    private val authRepository: IAuthRepository,
) : BaseViewModel() {

    /**
     * Emits exactly once. Eagerly starts it as soon as the view model exists, so observers get an
     * empty list first. If several entries share the active baseUrl, all of them are marked
     * current.
     */
    val environmentItems: StateFlow<List<EnvironmentItemUi>> = flow {
        val baseUrl = apiBaseUrlsProvider.baseUrl
        emit(
            apiBaseUrlsProvider.environmentUrlsData.map { data ->
                data.toUi(data.baseUrl == baseUrl)
            }
        )
    }.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf()
    )

    fun saveCurrentEnvironment(item: EnvironmentItemUi) {
        viewModelScope.launch {
            apiBaseUrlsProvider.applyEnvironmentUrlsData(item.toData())
            // Each call is awaited in turn. If the logout or the token update throws, the later
            // steps are skipped, so the app stays open with the new URLs already applied.
            authRepository.logoutActiveUserAsync().await()
            authRepository.updateAuthorizationTokenAsync(true).await()
            navigateCloseApp()
        }
    }
}
