/*
 * Maps ReminderTypeRemote to and from the integer in each entry's value field. UNKNOWN has no
 * integer form and is written as null.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.api.response.reminders.ReminderTypeRemote

class ReminderTypeSerializer : KSerializer<ReminderTypeRemote> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ReminderTypeSerializer", PrimitiveKind.INT)

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: ReminderTypeRemote) {
        if (value != ReminderTypeRemote.UNKNOWN) {
            encoder.encodeInt(value.value)
        } else {
            encoder.encodeNull()
        }
    }

    /**
     * Returns the first entry whose value equals the decoded int, and an int that no entry carries
     * gives UNKNOWN. If decodeInt itself throws, for example on non-numeric input, the stack trace
     * is printed and UNKNOWN is returned as well.
     */
    override fun deserialize(decoder: Decoder): ReminderTypeRemote {
        return try {
            val index = decoder.decodeInt()
            ReminderTypeRemote.entries.find { it.value == index } ?: ReminderTypeRemote.UNKNOWN
        } catch (e: Exception) {
            e.printStackTrace()
            ReminderTypeRemote.UNKNOWN
        }
    }

}
