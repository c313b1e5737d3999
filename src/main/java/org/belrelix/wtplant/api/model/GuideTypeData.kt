/*
 * Guide types that kotlinx.serialization encodes and decodes under capitalized serial names.
 */
package org.belrelix.wtplant.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GuideTypeData {
    @SerialName("Succulents") SUCCULENTS,
    @SerialName("Flowering") FLOWERING,
    @SerialName("Foliage") FOLIAGE,
    @SerialName("Trees") TREES,
    @SerialName("Shrubs") SHRUBS,
    @SerialName("Herbs") HERBS,
    @SerialName("Vegetables") VEGETABLES,
    /**
     * MUSHROOMS is serialized as "Fungi", the same name CategoryData.MUSHROOM uses, rather than a
     * name matching the constant.
     */
    @SerialName("Fungi") MUSHROOMS,
}
