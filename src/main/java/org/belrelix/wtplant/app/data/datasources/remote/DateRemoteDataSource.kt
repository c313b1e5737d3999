/*
 * Estimates the current server time as the stored server reading plus the monotonic time that has
 * passed since that reading was stored.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import android.os.SystemClock
import org.belrelix.wtplant.api.utils.ServerTimeStorage

class DateRemoteDataSource(
    private val serverTimeStorage: ServerTimeStorage,
) : IDateRemoteDataSource {
    override suspend fun getRemoteTimestamp(): Long {
        val serverTimeData = serverTimeStorage.getServerTimeData()

        if (serverTimeData != null) {
            val instant = serverTimeData.serverTime
            val additionalTimeMs = SystemClock.elapsedRealtime() - serverTimeData.elapsedRealTimeMs

            // Elapsed realtime restarts at boot, so a non-positive gap makes the stored pair
            // unusable; it is removed and -1 is returned.
            if (additionalTimeMs > 0) {
                return instant.plusMillis(additionalTimeMs).toEpochMilli()
            } else {
                serverTimeStorage.removeServerTimeData()
            }
        }

        return -1
    }
}
