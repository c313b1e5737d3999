/*
 * Contract for authenticating a user, returning the outcome wrapped in a Result.
 */
package org.belrelix.wtplant.app.data.usecases.auth

import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.AuthUserResult

interface IAuthenticateUserUseCase {
    suspend operator fun invoke(authUserData: AuthUserData): Result<AuthUserResult>
}
