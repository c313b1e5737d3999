/*
 * Wraps ContentTypeData's own serializer(): writing passes the value to it unchanged, and reading
 * never fails, because any exception thrown while decoding is printed and replaced by
 * ContentTypeData.UNKNOWN.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.api.response.content.ContentTypeData

class ContentTypeDataSerializer : KSerializer<ContentTypeData> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ContentTypeDataSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ContentTypeData) {
        ContentTypeData.serializer().serialize(encoder, value)
    }

    /**
     * Only Exception is caught, so Errors still propagate. Any decoding exception gives the caller
     * UNKNOWN instead of a failed parse.
     */
    override fun deserialize(decoder: Decoder): ContentTypeData {
        return try {
            decoder.decodeSerializableValue(ContentTypeData.serializer())
        } catch (e: Exception) {
            e.printStackTrace()
            ContentTypeData.UNKNOWN
        }
    }
}
