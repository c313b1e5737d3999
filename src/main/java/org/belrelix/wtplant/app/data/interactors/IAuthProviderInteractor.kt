/*
 * Suspending sign-in with Google or Facebook returns user data wrapped in Result. Sign-out and
 * account deletion take the provider and report their outcome as Result<Unit>.
 */
package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData

interface IAuthProviderInteractor {
    suspend fun signInWithGoogle(): Result<AuthUserData>
    suspend fun signInWithFacebook(): Result<AuthUserData>
    suspend fun signOut(authProvider: AuthProvider): Result<Unit>
    suspend fun deleteUser(provider: AuthProvider): Result<Unit>
}
