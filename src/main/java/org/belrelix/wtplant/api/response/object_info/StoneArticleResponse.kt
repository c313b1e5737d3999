/*
 * Describes, for kotlinx.serialization, the JSON body of an article about a stone:
 * StoneArticleResponse holds the top-level fields and nests small types for colors, facts,
 * occurrences, usages and a video, plus three enums for fixed text values. Every top-level
 * property accepts null, and the nested types and enums are decoded as part of the same object, so
 * the shapes here must track the server's JSON keys and values.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoneArticleResponse(
    val photos: List<String>?,
    val description: ArticleResponse.Description?,
    val category: String?,
    val history: ArticleResponse.Description?,
    val formula: String?,
    val crystalSystemId: CrystalSystemData?,
    val transparency: String?,
    val luster: String?,
    val density: List<Float>?,
    val mohsHardness: String?,
    val tenacity: String?,
    val facts: List<StoneFact>?,
    val colors: List<StoneColor>?,
    @SerialName("radioactivityId")
    val radioactivity: RadioactivityTypeData?,
    @SerialName("magnetismId")
    val magnetism: MagnetismTypeData?,
    val occurrences: List<StoneOccurrence>?,
    val usages: List<StoneUsage>?,
    val similarRocks: List<ArticleResponse.RelativeObject>?,
    val video: StoneVideo?
) : ArticleResponse() {

    /**
     * colorHex is kept as a raw string, since nothing here parses it into a color.
     */
    @Serializable
    data class StoneColor(
        val colorHex: String,
        val description: String
    )

    @Serializable
    data class StoneFact(
        val text: String
    )

    /**
     * Groups places by country; each place carries a name and a latitude and longitude pair as
     * Double.
     */
    @Serializable
    data class StoneOccurrence(
        val country: String,
        val places: List<Place>
    ) {
        @Serializable
        data class Place(
            val name: String,
            val lat: Double,
            val lon: Double
        )
    }

    @Serializable
    data class StoneUsage(
        val title: String?,
        val text: String?,
        val image: String?
    )

    @Serializable
    data class StoneVideo(
        val videoId: String?,
        val previewImage: String?,
        val topText: String?,
        val bottomText: String?
    )

    @Serializable
    enum class CrystalSystemData {
        @SerialName("Cubic")
        CUBIC,
        @SerialName("Monoclinic")
        MONOCLINIC,
        @SerialName("Trigonal")
        TRIGONAL,
        @SerialName("Amorphous")
        AMORPHOUS,
        @SerialName("Hexagonal")
        HEXAGONAL,
        @SerialName("Isometric")
        ISOMETRIC,
        @SerialName("Orthorhombic")
        ORTHORHOMBIC,
        @SerialName("Tetragonal")
        TETRAGONAL,
        @SerialName("Triclinic")
        TRICLINIC
    }

    /**
     * Matching is case-sensitive by default, so "not magnetic" would not decode to NOT_MAGNETIC.
     */
    @Serializable
    enum class MagnetismTypeData {
        @SerialName("Not magnetic")
        NOT_MAGNETIC,
        @SerialName("Weakly magnetic")
        WEAKLY_MAGNETIC,
        @SerialName("Slightly magnetic")
        SLIGHTLY_MAGNETIC,
        @SerialName("Strongly magnetic on heating")
        STRONGLY_MAGNETIC_ON_HEATING,
        @SerialName("Paramagnetic")
        PARAMAGNETIC,
        @SerialName("Magnetic after heating")
        MAGNETIC_AFTER_HEATING,
        @SerialName("Magnetic")
        MAGNETIC,
        @SerialName("Diamagnetic")
        DIAMAGNETIC
    }

    @Serializable
    enum class RadioactivityTypeData {
        @SerialName("Barely detectable")
        BARELY_DETECTABLE,
        @SerialName("May be radioactive")
        MAY_BE_RADIOACTIVE,
        @SerialName("Not radioactive")
        NOT_RADIOACTIVE,
        @SerialName("Radioactive")
        RADIOACTIVE,
        @SerialName("Radioactive if rich")
        RADIOACTIVE_IF_RICH
    }
}
