/*
 * Serializable ContentCommonData variant that carries only a nullable date. The date uses a
 * contextual serializer, so a Date serializer must be registered in the serializers module or
 * serialization fails. The companion object holds topic identifier strings.
 */
package org.belrelix.wtplant.api.response.content

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Guide(
    @Contextual
    override val date: Date?
) : ContentCommonData() {
    /**
     * Identifiers are kebab-case strings ending in "-guide", and watering guides are split by
     * plant category.
     */
    companion object {
        const val FERTILIZING = "fertilizing-guide"
        const val HUMIDITY = "humidity-guide"
        const val PESTS_AND_DISEASES = "pestes-and-diseases-guide"
        const val REPOTTING = "repotting-guide"
        const val SOIL = "soil-guide"
        const val SUNLIGHT = "sunlight-guide"
        const val TEMPERATURE = "temperature-guide"
        const val WATERING_FLOWERING = "watering-flowering-guide"
        const val WATERING_FOLIAGE = "watering-foliage-guide"
        const val WATERING_HERBS = "watering-herbs-guide"
        const val WATERING_SHRUBS = "watering-shrubs-guide"
        const val WATERING_SUCCULENTS = "watering-succulents-guide"
        const val WATERING_TREES = "watering-trees-guide"
        const val WATERING_VEGETABLES = "watering-vegetables-guide"
    }
}
