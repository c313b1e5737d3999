/*
 * Round-trips one ServerTimeData through an encrypted string. setServerTimeData joins the two
 * millisecond values with the separator, encrypts the result and stores ciphertext and iv.
 * getServerTimeData undoes each step and returns null as soon as one of them fails. All three
 * methods are @Synchronized on the instance.
 */
package org.belrelix.wtplant.api.utils

import android.content.Context
import androidx.core.content.edit
import java.time.Instant
import org.belrelix.wtplant.api.model.ServerTimeData

/**
 * Keeps the last server time and the elapsedRealtime it was read at, encrypted (Cryptography) in
 * private preferences as "serverTimeMs:elapsedRealTimeMs".
 */
internal class ServerTimeStorageImpl(
    context: Context,
    private val cryptography: Cryptography,
) : ServerTimeStorage {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Synchronized
    override fun getServerTimeData(): ServerTimeData? {
        val data = preferences.getString(KEY_DATA, null) ?: return null
        val iv = preferences.getString(KEY_IV, null) ?: return null
        // Parts that are not longs are dropped before the size check, and exactly two must remain.
        // For example, "5000:1200" gives serverTimeMs 5000 and elapsedRealTimeMs 1200, while a
        // failed decrypt gives null.
        val (serverTimeMs, elapsedRealTimeMs) = cryptography.decrypt(KEY_ALIAS, data, iv)
            ?.split(SEPARATOR)?.mapNotNull { it.toLongOrNull() }?.takeIf { it.size == 2 }
            ?: return null
        // A stored elapsed time of zero or below counts as no data.
        if (elapsedRealTimeMs <= 0L) return null
        return ServerTimeData(Instant.ofEpochMilli(serverTimeMs), elapsedRealTimeMs)
    }

    @Synchronized
    override fun removeServerTimeData() {
        // Both keys go, so the next getServerTimeData returns null at its first check.
        preferences.edit {
            remove(KEY_DATA)
            remove(KEY_IV)
        }
    }

    @Synchronized
    override fun setServerTimeData(serverTimeData: ServerTimeData) {
        val plain = "${serverTimeData.serverTime.toEpochMilli()}$SEPARATOR${serverTimeData.elapsedRealTimeMs}"
        // If encryption fails, nothing is written and any earlier value stays.
        val encrypted = cryptography.encrypt(KEY_ALIAS, plain) ?: return
        preferences.edit {
            putString(KEY_DATA, encrypted.data)
            putString(KEY_IV, encrypted.iv)
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "api_server_time_storage"
        private const val KEY_ALIAS = "api_server_time_key"
        private const val KEY_DATA = "server_time"
        private const val KEY_IV = "server_time_iv"
        private const val SEPARATOR = ":"
    }
}
