/*
 * Delegates WeatherTypeResponse encoding to its own serializer() and substitutes
 * WeatherTypeResponse.UNKNOWN when decoding fails.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.api.response.WeatherTypeResponse

class WeatherTypeSerializer : KSerializer<WeatherTypeResponse> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WeatherTypeSerializer", PrimitiveKind.STRING)

    /**
     * Encoding has no fallback and hands the value straight to the delegate.
     */
    override fun serialize(encoder: Encoder, value: WeatherTypeResponse) {
        WeatherTypeResponse.serializer().serialize(encoder, value)
    }

    /**
     * runCatching catches every Throwable, not only Exception, and nothing is printed, so a failed
     * read just returns UNKNOWN.
     */
    override fun deserialize(decoder: Decoder): WeatherTypeResponse {
        return runCatching {
            decoder.decodeSerializableValue(WeatherTypeResponse.serializer())
        }.getOrDefault(WeatherTypeResponse.UNKNOWN)
    }

}
