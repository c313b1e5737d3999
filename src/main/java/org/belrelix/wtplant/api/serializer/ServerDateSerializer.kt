/*
 * Formats and parses Dates as UTC timestamps with millisecond precision and a literal Z suffix.
 * Each serializer instance holds one SimpleDateFormat for this.
 */
package org.belrelix.wtplant.api.serializer

import android.annotation.SuppressLint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ServerDateSerializer : KSerializer<Date> {
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).apply {
        // The pattern's Z is a quoted literal, not a zone field, so this UTC setting is what makes
        // the text UTC; epoch zero is written as "1970-01-01T00:00:00.000Z".
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ServerDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(dateFormat.format(value))
    }

    /**
     * A null parse result fails the !! check and lands in the same catch, so any unreadable string
     * quietly yields the current time.
     */
    override fun deserialize(decoder: Decoder): Date {
        return try {
            dateFormat.parse(decoder.decodeString())!!
        } catch (e: Exception) {
            Date()
        }
    }

    companion object {
        private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
