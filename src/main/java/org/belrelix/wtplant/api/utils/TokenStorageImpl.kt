/*
 * Implements TokenStorage over encrypted preferences. setTokenData encrypts and commits token, iv
 * and expiration, and removeTokenData clears them and deletes the key. Both then push the new
 * token into the StateFlow that getTokenUpdates returns. Only getTokenData and lockTokenAccess
 * take accessMutex. That is what lets set and remove run inside lockTokenAccess, since the
 * coroutine Mutex is not reentrant and a nested lock would suspend forever.
 */
package org.belrelix.wtplant.api.utils

import android.content.Context
import androidx.core.content.edit
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.model.TokenData

/**
 * Keeps the token encrypted (Cryptography, a key in the Android key store) in private preferences,
 * with its iv and its expiration (epoch ms).
 */
internal class TokenStorageImpl(
    context: Context,
    private val cryptography: Cryptography,
) : TokenStorage {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val accessMutex = Mutex()

    /**
     * lazy: the first access reads and decrypts the stored token once to seed the flow, and after
     * that only set and remove change its value.
     */
    private val tokenUpdates by lazy { MutableStateFlow(readTokenData()?.token) }

    /**
     * Waits for any running lockTokenAccess block before reading.
     */
    override suspend fun getTokenData(): TokenData? = accessMutex.withLock { readTokenData() }

    override suspend fun setTokenData(data: TokenData) {
        // A failed encryption returns before storage or the flow is touched, so the old token
        // stays.
        val encrypted = cryptography.encrypt(KEY_ALIAS, data.token) ?: return
        // commit = true writes synchronously, so the new token is on disk before collectors of the
        // flow see it.
        preferences.edit(commit = true) {
            putString(KEY_TOKEN, encrypted.data)
            putString(KEY_TOKEN_IV, encrypted.iv)
            putLong(KEY_EXPIRATION, data.expiration.toEpochMilli())
        }
        tokenUpdates.value = data.token
    }

    override suspend fun removeTokenData() {
        preferences.edit(commit = true) {
            remove(KEY_TOKEN)
            remove(KEY_TOKEN_IV)
            remove(KEY_EXPIRATION)
        }
        cryptography.removeKey(KEY_ALIAS)
        tokenUpdates.value = null
    }

    override fun getTokenUpdates(): Flow<String?> = tokenUpdates

    override suspend fun <T> lockTokenAccess(block: suspend () -> T): T = accessMutex.withLock { block() }

    /**
     * null unless token, iv and expiration are all stored and the token decrypts.
     */
    private fun readTokenData(): TokenData? {
        val data = preferences.getString(KEY_TOKEN, null) ?: return null
        val iv = preferences.getString(KEY_TOKEN_IV, null) ?: return null
        // An expiration of 0, which is also what getLong returns when the key is absent, or any
        // lower value counts as missing.
        val expiration = preferences.getLong(KEY_EXPIRATION, 0L).takeIf { it > 0L } ?: return null
        val token = cryptography.decrypt(KEY_ALIAS, data, iv) ?: return null
        return TokenData(token, Instant.ofEpochMilli(expiration))
    }

    companion object {
        private const val PREFERENCES_NAME = "api_token_storage"
        private const val KEY_ALIAS = "api_token_key"
        private const val KEY_TOKEN = "token"
        private const val KEY_TOKEN_IV = "token_iv"
        private const val KEY_EXPIRATION = "expiration"
    }
}
