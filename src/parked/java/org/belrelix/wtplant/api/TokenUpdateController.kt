/*
 * Keeps the backend login token fresh by trading a Firebase token for a new backend token and
 * storing it in TokenStorage. A single mutex serializes updateIfNeeded and removeToken, so a
 * refresh and a removal cannot interleave. update itself takes no lock and relies on its callers
 * for that.
 */
package org.belrelix.wtplant.api

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.io.IOException

import org.belrelix.wtplant.api.model.FirebaseTokenResult
import org.belrelix.wtplant.api.model.TokenData
import org.belrelix.wtplant.api.model.TokenStatus
import org.belrelix.wtplant.api.model.isExpired
import org.belrelix.wtplant.api.request.LoginRequest

import retrofit2.HttpException

class TokenUpdateController(
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val tokenStorage: TokenStorage,
    private val plantService: WTPlantAPI,
) {

    private val mutex = Mutex()

    suspend fun removeToken() = mutex.withLock {
        tokenStorage.removeTokenData()
    }

    suspend fun update(
        expiredTokenData: TokenData?
    ): TokenStatus {

        // A Success result leads to login; any other result is cast to Failure and its exception
        // is reported.
        val firebaseTokenResult = firebaseTokenProvider.getFirebaseToken()
        if (firebaseTokenResult is FirebaseTokenResult.Success) {
            try {
                // The stored token, expired or not, is sent as oldToken; it is null when none is
                // stored.
                val request = LoginRequest(
                    firebaseToken = firebaseTokenResult.token,
                    oldToken = expiredTokenData?.token
                )
                val loginResponse = plantService.login(request)
                tokenStorage.setTokenData(
                    TokenData(
                        loginResponse.token,
                        loginResponse.exp
                    )
                )
                return TokenStatus.UpToDate
            } catch (e: HttpException) {
                // Only HTTP and I/O errors become UpdateFailed; other exceptions propagate to the
                // caller.
                return TokenStatus.UpdateFailed(e)
            } catch (e: IOException) {
                return TokenStatus.UpdateFailed(e)
            }
        } else {
            return TokenStatus.UpdateFailed((firebaseTokenResult as FirebaseTokenResult.Failure).exception)
        }
    }

    suspend fun updateIfNeeded(forceUpdate: Boolean): TokenStatus = mutex.withLock {
        val tokenData = tokenStorage.getTokenData()
        // A stored, unexpired token skips the network call unless forceUpdate is set.
        if (!forceUpdate && tokenData != null && !tokenData.isExpired()) {
            TokenStatus.UpToDate
        } else {
            update(tokenData)
        }
    }
}
