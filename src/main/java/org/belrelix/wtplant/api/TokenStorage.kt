/*
 * Persists a login token and its expiry time in encrypted shared preferences. Each method is
 * synchronized on the instance, so reads and writes of the two keys do not interleave within one
 * storage object.
 */
package org.belrelix.wtplant.api

import android.app.Application

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import org.belrelix.wtplant.api.model.TokenData

import java.time.Instant

class TokenStorage(application: Application) {

    /**
     * Keys are encrypted with AES256-SIV and values with AES256-GCM, under a master key held by
     * the platform keystore.
     */
    private val preferences = EncryptedSharedPreferences.create(
        application.applicationContext,
        PREFERENCES_NAME,
        MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    @Synchronized
    fun getTokenData(): TokenData? {
        val token = preferences.getString(KEY_TOKEN, null)
        val expiration = preferences.getString(KEY_EXPIRATION, null)
        // Returns null unless both keys exist; the expiry is stored as epoch milliseconds in a
        // decimal string.
        return if (token != null && expiration != null) {
            TokenData(token, Instant.ofEpochMilli(expiration.toLong()))
        } else null
    }

    @Synchronized
    fun removeTokenData() {
        with(preferences.edit()) {
            remove(KEY_TOKEN)
            remove(KEY_EXPIRATION)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            apply()
        }
    }

    @Synchronized
    fun setTokenData(data: TokenData) {
        with(preferences.edit()) {
            putString(KEY_TOKEN, data.token)
            putString(KEY_EXPIRATION, data.expiration.toEpochMilli().toString())
            apply()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "preferences.xml"
        private const val KEY_TOKEN = "firebase token"
        private const val KEY_EXPIRATION = "firebase expire"
    }
}
