package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.app.data.model.AuthProvider

interface IAuthProviderInteractor {
    /**
     * Only deleteUser declares a result type (Unit); the others are untyped.
     */
    suspend fun signInWithGoogle(): Result<*>
    suspend fun signInWithFacebook(): Result<*>
    suspend fun signOut(authProvider: AuthProvider): Result<*>
    suspend fun deleteUser(provider: AuthProvider): Result<Unit>
}
