/*
 * Keeps the signed-in user's profile in the local database and reads the user id from the stored
 * auth token. On write, ActiveUser.Real values become CurrentUserData rows; on read, rows are
 * turned back, and a missing row becomes ActiveUser.Anonymous. The user id is not taken from the
 * database but parsed from the userId claim of the JWT held by TokenStorage, either once or for
 * each token change.
 */
package org.belrelix.wtplant.app.data.datasources

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.api.utils.TokenStorage
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.CurrentUserData
import timber.log.Timber

class AuthLocalDataSource(
    private val database: WTPlantDatabase,
    private val tokenStorage: TokenStorage
) : IAuthLocalDataSource {

    /**
     * A null row from the DAO gives Anonymous instead of an error.
     */
    override suspend fun getActiveUser(): ActiveUser {
        val dbValue = database.authDao().getCurrentUser()
        return dbValue.toDomain()
    }

    override suspend fun insertActiveUser(user: ActiveUser.Real) {
        database.authDao().insert(user.toData())
    }

    override suspend fun updateActiveUser(user: ActiveUser.Real) {
        database.authDao().update(user.toData())
    }

    override suspend fun deleteActiveUser() {
        database.authDao().delete()
    }

    override fun activeUserUpdates(): Flow<ActiveUser> {
        val flow = database.authDao().currentUserUpdates()
        return flow.map { it.toDomain() }
    }

    override suspend fun getUserId(): Int? {
        return getUserId(tokenStorage.getTokenData()?.token)
    }

    override fun getUserIdUpdates(): Flow<Int?> {
        // distinctUntilChanged avoids parsing again when the same token is emitted twice in a row;
        // a null or unparsable token emits null.
        return tokenStorage.getTokenUpdates().distinctUntilChanged().map { getUserId(it) }
    }

    private fun ActiveUser.Real.toData(): CurrentUserData = CurrentUserData(
        id = id,
        displayName = name,
        email = email,
        provider = provider?.toProviderData(),
        avatarUri = avatar
    )

    /**
     * Receiver is the data from the local database and can be null (no signed-in user).
     */
    private fun CurrentUserData?.toDomain(): ActiveUser {
        if (this == null) {
            return ActiveUser.Anonymous
        }
        return ActiveUser.Real(
            id = id,
            name = displayName,
            email = email,
            provider = provider.toProviderDomain(),
            avatar = avatarUri
        )
    }

    /**
     * The provider is stored as its Firebase provider id string and is resolved back through
     * valueOfFirebaseProviderId on read.
     */
    private fun AuthProvider.toProviderData(): String = firebaseProviderId

    /**
     * Receiver is a Firebase based provider id.
     */
    private fun String?.toProviderDomain(): AuthProvider? =
        AuthProvider.valueOfFirebaseProviderId(providerId = this)

    /**
     * Returns null for a null token, a token without a userId claim, a claim that asInt cannot
     * convert, or a token that the JWT constructor rejects with DecodeException, which is logged.
     */
    private fun getUserId(token: String?): Int? {
        return try {
            val jwt = token?.let { JWT(it) }
            val userId = jwt?.claims?.get(KEY_CLAIM_USER_ID)?.asInt()
            userId
        } catch (e: DecodeException) {
            Timber.e(e, "Can't parse JWT")
            null
        }
    }

    companion object {
        private const val KEY_CLAIM_USER_ID = "userId"
    }
}
