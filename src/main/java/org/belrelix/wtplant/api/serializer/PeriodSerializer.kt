/*
 * Converts java.time.Period to and from its ISO-8601 text, for example three months and ten days
 * as "P3M10D".
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Period

class PeriodSerializer : KSerializer<Period> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Period", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Period) {
        encoder.encodeString(value.toString())
    }

    /**
     * There is no fallback, so a string that Period.parse rejects throws DateTimeParseException
     * out to the caller.
     */
    override fun deserialize(decoder: Decoder): Period {
        return Period.parse(decoder.decodeString())
    }
}
