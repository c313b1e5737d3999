/*
 * Delegates TagIdentifierData encoding to its own serializer(). On reading, it prints the stack
 * trace and turns any exception from that serializer into TagIdentifierData.INNER_TAG_UNKNOWN.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.api.response.content.TagIdentifierData

class TagIdentifierDataSerializer : KSerializer<TagIdentifierData> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TagIdentifierDataSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TagIdentifierData) {
        TagIdentifierData.serializer().serialize(encoder, value)
    }

    /**
     * Writing is not wrapped, so an encoding failure still propagates; only the read path has a
     * fallback value.
     */
    override fun deserialize(decoder: Decoder): TagIdentifierData {
        return try {
            decoder.decodeSerializableValue(TagIdentifierData.serializer())
        } catch (e: Exception) {
            e.printStackTrace()
            TagIdentifierData.INNER_TAG_UNKNOWN
        }
    }
}
