package org.belrelix.wtplant.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decodes with the given serializer, and gives null instead of failing on a value it cannot read.
 */
internal open class SafeSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = serializer.nullable.descriptor

    override fun serialize(encoder: Encoder, value: T?) {
        encoder.encodeNullableSerializableValue(serializer, value)
    }

    override fun deserialize(decoder: Decoder): T? = try {
        decoder.decodeNullableSerializableValue(serializer.nullable)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
