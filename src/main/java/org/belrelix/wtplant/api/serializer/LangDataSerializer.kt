/*
 * Delegates LangData encoding to LangData's own serializer(). On reading, it prints the stack
 * trace and falls back to LangData.EN whenever that serializer throws.
 */
package org.belrelix.wtplant.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.api.model.LangData

class LangDataSerializer : KSerializer<LangData> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LangDataSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LangData) {
        LangData.serializer().serialize(encoder, value)
    }

    /**
     * The fallback is EN rather than an unknown marker, so an unreadable value reads as English
     * and afterwards looks the same as a real EN.
     */
    override fun deserialize(decoder: Decoder): LangData {
        return try {
            decoder.decodeSerializableValue(LangData.serializer())
        } catch (e: Exception) {
            e.printStackTrace()
            LangData.EN
        }
    }

}
