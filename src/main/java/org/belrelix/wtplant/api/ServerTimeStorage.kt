/*
 * Stores one server-time reading, paired with the elapsed-realtime value taken with it, in
 * encrypted shared preferences and rebuilds it as ServerTimeData. All three methods synchronize on
 * the instance, so reads, writes and removals on one storage object never interleave. Zero means
 * no value.
 */
package org.belrelix.wtplant.api

import android.app.Application

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.time.Instant

import org.belrelix.wtplant.api.model.ServerTimeData

internal class ServerTimeStorage(
    application: Application
) {

    /**
     * Pref keys use deterministic AES-256-SIV so lookups by name still match; values use
     * AES-256-GCM.
     */
    private val preferences = EncryptedSharedPreferences.create(
        application.applicationContext,
        PREFERENCES_NAME,
        MasterKey.Builder(application).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }.build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    @Synchronized
    fun getServerTimeData(): ServerTimeData? {
        val elapsedRealTimeMs = preferences.getLong(KEY_ELAPSED_TIME, 0L)
        val serverTimeMs = preferences.getLong(KEY_SERVER_TIME, 0L)

        // A missing key reads as 0, so if either value is absent or stored as 0 the result is
        // null, never a partial object.
        if (elapsedRealTimeMs == 0L || serverTimeMs == 0L) {
            return null
        }

        return ServerTimeData(
            serverTime = Instant.ofEpochMilli(serverTimeMs),
            elapsedRealTimeMs = elapsedRealTimeMs
        )
    }

    @Synchronized
    fun removeServerTimeData() {
        // Both keys go in one edit, so a later read returns null.
        preferences.edit {
            remove(KEY_SERVER_TIME)
            remove(KEY_ELAPSED_TIME)
        }
    }

    @Synchronized
    fun setServerTimeData(data: ServerTimeData) {
        preferences.edit {
            putLong(KEY_ELAPSED_TIME, data.elapsedRealTimeMs)
            putLong(KEY_SERVER_TIME, data.serverTime.toEpochMilli())
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "server_time_preferences.xml"
        private const val KEY_SERVER_TIME = "server time"
        private const val KEY_ELAPSED_TIME = "elapsed time"
    }
}
