/*
 * Describes watering guidance for each plant category, with every subclass carrying a video
 * through the shared video property. Vegetables, Shrubs and Foliage also carry an image. The
 * nested Type enum maps lowercase strings to categories, and Unknown is a singleton whose video is
 * built from three empty strings.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class Watering(open val video: Video) {

    enum class Type(val value: String) {
        SUCCULENTS("succulents"),
        TREES("trees"),
        HERBS("herbs"),
        FOLIAGE("foliage"),
        FLOWERING("flowering"),
        VEGETABLES("vegetables"),
        SHRUBS("shrubs");

        companion object {
            fun fromString(value: String): Type? {
                // Matching is exact and case-sensitive, so "trees" gives TREES while "Trees" or an
                // unlisted string gives null.
                return values().find { it.value == value }
            }
        }
    }

    data class Succulents(override val video: Video) : Watering(video)

    data class Herbs(override val video: Video) : Watering(video)

    data class Flowering(override val video: Video) : Watering(video)

    data class Vegetables(
        val image: Image,
        override val video: Video
    ) : Watering(video)

    data class Trees(override val video: Video) : Watering(video)

    data class Shrubs(
        val image: Image,
        override val video: Video
    ) : Watering(video)

    data class Foliage(
        val image: Image,
        override val video: Video
    ) : Watering(video)

    object Unknown : Watering(Video("", "", ""))
}
