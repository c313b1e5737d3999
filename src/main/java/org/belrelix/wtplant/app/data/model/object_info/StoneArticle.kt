/*
 * Models a stone article for kotlinx.serialization: StoneArticle, an Article subtype, gathers
 * photos, physical properties, facts, colours, occurrences with coordinates, usages, similar
 * objects and an optional video, and each nested class maps one serialized object. Enum constants
 * are matched by their @SerialName text, not their Kotlin names.
 */
package org.belrelix.wtplant.app.data.model.object_info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null fields with no default, such as crystalSystem, density, facts and the three enums, must
 * be present in the input or decoding fails; nullable fields also need their key unless the Json
 * setting explicitNulls is off.
 */
@Serializable
data class StoneArticle(
    override val photos: List<String>?,
    val description: Description?,
    val category: String?,
    val history: Description?,
    val formula: String?,
    val crystalSystem: CrystalSystem,
    val transparency: String?,
    val luster: String?,
    val density: List<Float>,
    val mohsHardness: String?,
    val tenacity: String?,

    val facts: List<StoneFact>,
    val colors: List<StoneColor>,

    val radioactivity: RadioactivityType,
    val magnetism: MagnetismType,

    val occurrences: List<StoneOccurrence>,
    val usages: List<StoneUsage>,
    val similarStones: List<RelativeObject>,
    val video: StoneVideo?,
) : Article() {

    @Serializable
    data class StoneFact(
        val text: String
    )

    @Serializable
    data class StoneColor(
        val colorHex: String,
        val description: String
    )

    @Serializable
    data class StoneOccurrence(
        val country: String,
        val places: List<Place>
    ) {
        /**
         * The lat and lon values are plain doubles; nothing here checks their range.
         */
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
        val videoId: String,
        val preview: String?,
        val topText: String?,
        val bottomText: String?
    )

    @Serializable
    enum class CrystalSystem {
        /**
         * Decoding needs an exact, case-sensitive match on these capitalised serial names.
         */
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
        TRICLINIC,

        @SerialName("")
        UNKNOWN
    }

    @Serializable
    enum class RadioactivityType {
        /**
         * The serial name and the constant name differ, so input barelyRadioactive decodes to
         * BARELY_DETECTABLE, and encoding writes barelyRadioactive back.
         */
        @SerialName("barelyRadioactive")
        BARELY_DETECTABLE,

        @SerialName("mayBeRadioactive")
        MAY_BE_RADIOACTIVE,

        @SerialName("notRadioactive")
        NOT_RADIOACTIVE,

        @SerialName("radioactive")
        RADIOACTIVE,

        @SerialName("radioactiveIfRich")
        RADIOACTIVE_IF_RICH,

        /**
         * UNKNOWN is chosen only through its own serial name; any other unlisted text fails to
         * decode unless the decoder is set to coerce input values.
         */
        @SerialName("")
        UNKNOWN
    }

    @Serializable
    enum class MagnetismType {
        @SerialName("notMagnetic")
        NOT_MAGNETIC,

        @SerialName("weaklyMagnetic")
        WEAKLY_MAGNETIC,

        @SerialName("slightlyMagnetic")
        SLIGHTLY_MAGNETIC,

        @SerialName("stronglyMagneticOnHeating")
        STRONGLY_MAGNETIC_ON_HEATING,

        @SerialName("paramagnetic")
        PARAMAGNETIC,

        @SerialName("magneticAfterHeating")
        MAGNETIC_AFTER_HEATING,

        @SerialName("magnetic")
        MAGNETIC,

        @SerialName("diamagnetic")
        DIAMAGNETIC,

        /**
         * The same rule as in the other enums applies: an unlisted magnetism value is not mapped
         * to UNKNOWN on its own.
         */
        @SerialName("")
        UNKNOWN
    }
}
