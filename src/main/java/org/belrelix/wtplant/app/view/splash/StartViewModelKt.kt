/*
 * Starts an authorization token refresh on the IO dispatcher in GlobalScope, so the refresh keeps
 * running after the calling view model is gone.
 */
@file:JvmName("StartViewModelKt")

package org.belrelix.wtplant.app.view.splash

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.IAuthRepository
import kotlinx.coroutines.Dispatchers

internal fun initNetwork(authRepository: IAuthRepository) {
    GlobalScope.launch(Dispatchers.IO) {
        authRepository.updateAuthorizationTokenAsync().await()
    }
}
