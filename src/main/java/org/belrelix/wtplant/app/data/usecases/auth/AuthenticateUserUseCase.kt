/*
 * Signs a user in through the auth repository on the IO dispatcher, then, only on success, syncs
 * subscriptions, content and weather config in that order. The repository's Result is returned as
 * is.
 */
package org.belrelix.wtplant.app.data.usecases.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IUserSubsInteractor
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.AuthUserResult
import org.belrelix.wtplant.app.repository.IAuthRepository

class AuthenticateUserUseCase(
    private val authRepository: IAuthRepository,
    private val userSubsInteractor: IUserSubsInteractor,
    private val contentInteractor: IContentInteractor,
    private val weatherInteractor: IWeatherInteractor,
) : IAuthenticateUserUseCase {
    override suspend operator fun invoke(authUserData: AuthUserData): Result<AuthUserResult> {
        return withContext(Dispatchers.IO) {
            val result = authRepository.authenticate(authUserData)
            // onSuccess returns the same Result, so the syncs cannot turn success into failure; if
            // one throws, the exception escapes invoke rather than becoming a failed Result.
            result.onSuccess {
                userSubsInteractor.syncUserSubs()
                contentInteractor.syncContentByCurrentUser(it.isOtherUser)
                weatherInteractor.syncConfigForCurrentUser(it.isOtherUser)
            }
        }
    }
}
