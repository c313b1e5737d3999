/*
 * Converts stone article data into the view models the stone profile screen uses. Each function is
 * an extension on one source type and maps it field by field, wrapping raw strings with toTextUi
 * and images with toImageUi. The enum mappers pick one string resource per constant. The functions
 * keep no state and none calls another, so they can run in any order.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import org.belrelix.wtplant.app.data.model.object_info.StoneArticle
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObject
import org.belrelix.wtplant.app.view.objectinfo.model.StoneColorUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneOccurrenceUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneRadioactivityUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneUsageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Copies the country and rebuilds each place as a PlaceUi from its name, lat and lon, in that
 * order; an empty places list gives an empty list.
 */
fun StoneArticle.StoneOccurrence.toModelUi() = StoneOccurrenceUi(
    country = country,
    places = places.map {
        StoneOccurrenceUi.PlaceUi(it.name, it.lat, it.lon)
    }
)

fun RelativeObject.toStoneModelUi() = StoneSimilarObjectUi(
    objectId = objectId,
    image = image.toImageUi(),
    name = name.toTextUi()
)

/**
 * UNKNOWN yields TextUi.NoText instead of a string resource, and each other constant maps to its
 * own resource. Because this when is an expression with no else branch, a new enum constant will
 * not compile until it gets a mapping here.
 */
fun StoneArticle.CrystalSystem.toTextUi() = when (this) {
    StoneArticle.CrystalSystem.UNKNOWN -> TextUi.NoText
    StoneArticle.CrystalSystem.CUBIC -> R.string.stone_profile_gemology_crystal_cubic.toTextUi()
    StoneArticle.CrystalSystem.MONOCLINIC -> R.string.stone_profile_gemology_crystal_monoclinic.toTextUi()
    StoneArticle.CrystalSystem.TRIGONAL -> R.string.stone_profile_gemology_crystal_triangonal.toTextUi()
    StoneArticle.CrystalSystem.AMORPHOUS -> R.string.stone_profile_gemology_crystal_amorphous.toTextUi()
    StoneArticle.CrystalSystem.HEXAGONAL -> R.string.stone_profile_gemology_crystal_hexagonal.toTextUi()
    StoneArticle.CrystalSystem.ISOMETRIC -> R.string.stone_profile_gemology_crystal_isometric.toTextUi()
    StoneArticle.CrystalSystem.ORTHORHOMBIC -> R.string.stone_profile_gemology_crystal_orthorhombic.toTextUi()
    StoneArticle.CrystalSystem.TETRAGONAL -> R.string.stone_profile_gemology_crystal_tetragonal.toTextUi()
    StoneArticle.CrystalSystem.TRICLINIC -> R.string.stone_profile_gemology_crystal_triclinic.toTextUi()
}

fun StoneArticle.StoneUsage.toModelUi() = StoneUsageUi(
    title = title.toTextUi(),
    usage = text.toTextUi(),
    image = image.toImageUi()
)

/**
 * The preview is optional: when it is null, the safe call skips fullCdnUrl and null is passed on
 * to toImageUi; otherwise the path is first expanded with fullCdnUrl.
 */
fun StoneArticle.StoneVideo.toModelUi() = StoneProfileUi.Video(
    videoId = videoId,
    preview = preview?.fullCdnUrl().toImageUi(),
    topText = topText.toTextUi(),
    bottomText = bottomText.toTextUi()
)

/**
 * Follows the same scheme as the crystal system: UNKNOWN gives NoText, and every other constant
 * gets its own string resource.
 */
fun StoneArticle.MagnetismType.toTextUi() = when (this) {
    StoneArticle.MagnetismType.UNKNOWN -> TextUi.NoText
    StoneArticle.MagnetismType.NOT_MAGNETIC -> R.string.stone_profile_gemology_magnetism_not_magnetic.toTextUi()
    StoneArticle.MagnetismType.WEAKLY_MAGNETIC -> R.string.stone_profile_gemology_magnetism_weakly_magnetic.toTextUi()
    StoneArticle.MagnetismType.SLIGHTLY_MAGNETIC -> R.string.stone_profile_gemology_magnetism_slightly_magnetic.toTextUi()
    StoneArticle.MagnetismType.STRONGLY_MAGNETIC_ON_HEATING -> R.string.stone_profile_gemology_magnetism_strongly_magnetic_on_heating.toTextUi()
    StoneArticle.MagnetismType.PARAMAGNETIC -> R.string.stone_profile_gemology_magnetism_paramagnetic.toTextUi()
    StoneArticle.MagnetismType.MAGNETIC_AFTER_HEATING -> R.string.stone_profile_gemology_magnetism_magnetic_after_heating.toTextUi()
    StoneArticle.MagnetismType.MAGNETIC -> R.string.stone_profile_gemology_magnetism_magnetic.toTextUi()
    StoneArticle.MagnetismType.DIAMAGNETIC -> R.string.stone_profile_gemology_magnetism_diamagnetic.toTextUi()
}

/**
 * colorHex is passed through unchanged; only the description is wrapped as text.
 */
fun StoneArticle.StoneColor.toModelUi() = StoneColorUi(
    colorHex = colorHex,
    colorDescription = description.toTextUi()
)

/**
 * Unlike the text mappers, UNKNOWN returns null here, so the result type is nullable and callers
 * must handle a missing value. The other five constants map to the UI constant of the same name.
 */
fun StoneArticle.RadioactivityType.toModelUi() = when (this) {
    StoneArticle.RadioactivityType.UNKNOWN -> null
    StoneArticle.RadioactivityType.BARELY_DETECTABLE -> StoneRadioactivityUi.BARELY_DETECTABLE
    StoneArticle.RadioactivityType.MAY_BE_RADIOACTIVE -> StoneRadioactivityUi.MAY_BE_RADIOACTIVE
    StoneArticle.RadioactivityType.NOT_RADIOACTIVE -> StoneRadioactivityUi.NOT_RADIOACTIVE
    StoneArticle.RadioactivityType.RADIOACTIVE -> StoneRadioactivityUi.RADIOACTIVE
    StoneArticle.RadioactivityType.RADIOACTIVE_IF_RICH -> StoneRadioactivityUi.RADIOACTIVE_IF_RICH
}
