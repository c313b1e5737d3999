/*
 * Records the server's clock from the HTTP Date header of each response. The time is paired with
 * the device's elapsedRealtime at the moment of receipt and saved in ServerTimeStorage. Because
 * elapsedRealtime is monotonic, the stored pair keeps working when the user changes the wall
 * clock. An unparsable date is logged, and the response is still passed back to the caller.
 */
package org.belrelix.wtplant.api.interceptor

import android.os.SystemClock
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import okhttp3.Interceptor
import okhttp3.Response
import org.belrelix.wtplant.api.model.ServerTimeData
import org.belrelix.wtplant.api.utils.ServerTimeStorage
import timber.log.Timber

class ServerTimeInterceptor(
    private val serverTimeStorage: ServerTimeStorage,
) : Interceptor {
    companion object {
        private const val DATE_HEADER_NAME = "date"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only the first header named date, in any letter case, is read.
        val dateString = response.headers.firstOrNull { it.first.equals(DATE_HEADER_NAME, ignoreCase = true) }?.second
        if (dateString != null) {
            try {
                // The RFC 1123 text is read without its zone and then treated as UTC, which
                // matches the GMT form that Date headers use.
                val serverTime = LocalDateTime.parse(dateString, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .toInstant(ZoneOffset.UTC)

                val serverTimeData = ServerTimeData(
                    serverTime,
                    SystemClock.elapsedRealtime()
                )

                serverTimeStorage.setServerTimeData(serverTimeData)
            } catch (e: DateTimeParseException) {
                Timber.e(e)
            }
        }
        return response
    }
}
