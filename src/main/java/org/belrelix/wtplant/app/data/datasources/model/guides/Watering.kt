/*
 * Models watering guidance per plant category as a sealed hierarchy, so a when over Watering must
 * cover every variant. Each variant carries a Video, and Foliage, Vegetables and Shrubs also carry
 * an Image. The nested Type enum maps lowercase strings to the seven categories.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

import org.belrelix.wtplant.app.data.datasources.model.Video

sealed class Watering(open val video: Video) {

    data class Succulents(override val video: Video) : Watering(video)

    data class Trees(override val video: Video) : Watering(video)

    data class Herbs(override val video: Video) : Watering(video)

    data class Foliage(val image: Image, override val video: Video) : Watering(video)

    data class Flowering(override val video: Video) : Watering(video)

    data class Vegetables(val image: Image, override val video: Video) : Watering(video)

    data class Shrubs(val image: Image, override val video: Video) : Watering(video)

    /**
     * Unknown has no matching Type entry.
     */
    data object Unknown : Watering(Video("", "", ""))

    enum class Type(val value: String) {
        SUCCULENTS("succulents"),
        TREES("trees"),
        HERBS("herbs"),
        FOLIAGE("foliage"),
        FLOWERING("flowering"),
        VEGETABLES("vegetables"),
        SHRUBS("shrubs");

        companion object {

            /**
             * Matching is exact and case-sensitive, so "Herbs" returns null, as does any
             * unrecognised string.
             */
            fun fromString(value: String): Type? {
                return entries.find { it.value == value }
            }
        }
    }
}
