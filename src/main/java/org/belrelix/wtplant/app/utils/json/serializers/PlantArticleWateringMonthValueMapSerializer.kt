/*
 * Serializes a map from PlantArticle.Month to String by passing every call to a kotlinx
 * MapSerializer built from the Month serializer and the String serializer.
 */
package org.belrelix.wtplant.app.utils.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle

object PlantArticleWateringMonthValueMapSerializer : KSerializer<Map<PlantArticle.Month, String>> {

    private val mapSerializer =
        MapSerializer(PlantArticle.Month.serializer(), String.serializer())

    /**
     * Reusing the map serializer's descriptor makes formats see the value as an ordinary map, so
     * the output has the same shape as a plain Map field.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): Map<PlantArticle.Month, String> =
        mapSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: Map<PlantArticle.Month, String>) =
        mapSerializer.serialize(encoder, value)
}
