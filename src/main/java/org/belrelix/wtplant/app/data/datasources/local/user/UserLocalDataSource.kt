/*
 * Implements the active-user store with two sources: the user id is decoded from the stored JWT's
 * payload, while the full profile comes from a current-user row in the database. Profile reads and
 * writes convert between that row and the domain model, and an absent row reads as the anonymous
 * user. Insert and update behave the same, both going through the DAO's upsert.
 */
package org.belrelix.wtplant.app.data.datasources.local.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.belrelix.wtplant.api.model.TokenData
import org.belrelix.wtplant.api.utils.TokenStorage
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.utils.jwt.JWTDecodeException
import org.belrelix.wtplant.app.utils.jwt.JWTParser
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.dao.CurrentUserDao
import org.belrelix.wtplant.database.model.CurrentUserDb
import org.json.JSONException
import timber.log.Timber

class UserLocalDataSource(
    private val database: WTPlantDatabase,
    private val tokenStorage: TokenStorage
) : IUserLocalDataSource {

    /**
     * The DAO is fetched once at construction and shared by every profile read and write.
     */
    private val currentUserDao: CurrentUserDao = database.currentUserDao()

    override suspend fun getUserId(): Int? {
        val tokenData: TokenData? = tokenStorage.getTokenData()
        return getUserId(tokenData?.token)
    }

    override fun getUserIdUpdates(): Flow<Int?> {
        // Deduplicating tokens means a token re-emitted unchanged is not decoded again, though two
        // different tokens for the same user still each emit that id.
        return tokenStorage.getTokenUpdates()
            .distinctUntilChanged()
            .map(::getUserId)
    }

    /**
     * A null row from the DAO maps to Anonymous, so callers never receive null.
     */
    override suspend fun getActiveUser(): ActiveUser = toDomain(currentUserDao.getCurrentUser())

    override fun activeUserUpdates(): Flow<ActiveUser> =
        currentUserDao.currentUserUpdates().map { toDomain(it) }

    override suspend fun insertActiveUser(user: ActiveUser.Real) {
        currentUserDao.upsert(toData(user))
    }

    /**
     * Identical to insertActiveUser; both write through the same upsert.
     */
    override suspend fun updateActiveUser(user: ActiveUser.Real) {
        currentUserDao.upsert(toData(user))
    }

    override suspend fun deleteActiveUser() {
        currentUserDao.delete()
    }

    // Reads the user id claim from the JWT payload; null when the token is missing or unreadable.
    private fun getUserId(token: String?): Int? {
        if (token == null)
            return null

        // A malformed token and a missing or non-integer claim are both logged and yield null
        // instead of throwing.
        return try {
            JWTParser.decode(token).payload.getInt(KEY_CLAIM_USER_ID)
        } catch (e: JWTDecodeException) {
            Timber.e(e, "Can't parse userId in JWT")
            null
        } catch (e: JSONException) {
            Timber.e(e, "Can't find userId in JWT payload")
            null
        }
    }

    private fun toDomain(db: CurrentUserDb?): ActiveUser {
        if (db == null)
            return ActiveUser.Anonymous

        return ActiveUser.Real(
            id = db.id,
            name = db.displayName,
            email = db.email,
            provider = toProviderDomain(db.provider),
            avatar = db.avatarUri,
        )
    }

    private fun toProviderDomain(providerId: String?): AuthProvider {
        return AuthProvider.valueOfFirebaseProviderId(providerId)
    }

    private fun toData(user: ActiveUser.Real): CurrentUserDb {
        return CurrentUserDb(
            id = user.id,
            displayName = user.name,
            email = user.email,
            provider = toProviderData(user.provider),
            avatarUri = user.avatar,
        )
    }


    /**
     * The provider is stored as its Firebase provider id string, and a null provider is stored as
     * null.
     */
    private fun toProviderData(provider: AuthProvider?) = provider?.firebaseProviderId

    companion object {
        private const val KEY_CLAIM_USER_ID = "userId"
    }
}
