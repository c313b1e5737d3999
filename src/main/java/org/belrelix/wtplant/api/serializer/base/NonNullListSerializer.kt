package org.belrelix.wtplant.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A list whose null elements (and, with a SafeSerializer, unreadable ones) are dropped. Typed as
 * List<*> so it can be the contextual serializer of the List class.
 */
internal open class NonNullListSerializer<T : Any>(
    elementSerializer: KSerializer<T?>,
) : KSerializer<List<*>> {

    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: List<*>) {
        listSerializer.serialize(encoder, value as List<T?>)
    }

    override fun deserialize(decoder: Decoder): List<T> = listSerializer.deserialize(decoder).filterNotNull()
}
