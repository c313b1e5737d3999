/*
 * Exchanges a Firebase token for a backend token through the account service's login call and
 * stores it with its expiry. updateIfNeeded is the entry point. It checks the stored token under a
 * mutex and refreshes only when forced or when the token is missing or expired. removeToken takes
 * the same mutex, so a removal cannot interleave with a refresh. Provider and login failures are
 * returned as Result.failure rather than thrown.
 */
package org.belrelix.wtplant.api.utils

import java.time.Instant
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.api.model.TokenData
import org.belrelix.wtplant.api.model.isExpired
import org.belrelix.wtplant.api.request.LoginRequest
import org.belrelix.wtplant.api.service.IAccountServiceApi

class TokenUpdateController(
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val tokenStorage: TokenStorage,
    private val accountService: IAccountServiceApi
) {

    private val mutex = Mutex()

    /**
     * forceUpdate is passed through to the Firebase provider; if the provider fails, login is
     * never called.
     */
    private suspend fun updateToken(forceUpdate: Boolean): Result<Unit> {
        val result = firebaseTokenProvider.getFirebaseToken(forceUpdate)
        val firebaseToken = result.getOrElse {
            return Result.failure(it)
        }
        return runCatching {
            val response = accountService.login(LoginRequest(firebaseToken))
            // response.exp is read as seconds since the epoch, so an exp of 3600 becomes an
            // Instant one hour past the epoch.
            val data = TokenData(
                token = response.token,
                expiration = Instant.ofEpochSecond(response.exp)
            )
            tokenStorage.setTokenData(data)
        }
    }

    suspend fun removeToken() {
        mutex.withLock {
            tokenStorage.removeTokenData()
        }
    }

    /**
     * A null stored token always leads to a refresh. A non-expired token with forceUpdate false
     * returns success with no network call.
     */
    suspend fun updateIfNeeded(forceUpdate: Boolean): Result<Unit> = mutex.withLock {
        val tokenData = tokenStorage.getTokenData()

        if (!forceUpdate && tokenData != null && !tokenData.isExpired) {
            return@withLock Result.success(Unit)
        }

        // The token is refreshed on a dedicated thread while token access is locked; the thread
        // ends with the refresh
        Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { dispatcher ->
            withContext(dispatcher) {
                tokenStorage.lockTokenAccess {
                    updateToken(forceUpdate = forceUpdate)
                }
            }
        }
    }
}
