package org.belrelix.wtplant.app.repository

import com.google.firebase.auth.AuthCredential
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData

/**
 * The Firebase account behind the sign-in providers.
 */
interface IFirebaseAuthRepository {
    /**
     * Signs into Firebase with the provider's credential, linking it to the current account when
     * there is one; gives the signed-in user's name, email and avatar.
     */
    suspend fun handleAuthCredential(credential: AuthCredential?, provider: AuthProvider): Result<AuthUserData>
    suspend fun signOut()
    suspend fun deleteUser(): Result<Unit>
}
