/*
 * Loads plant care guides stored as JSON asset files and turns them into domain models. Each
 * public getter builds an asset path, reads its text through the assets manager, and decodes it
 * with the injected Json into the private serializable classes at the bottom of the class. It then
 * converts that result field by field into DynamicGuideData, or into DynamicGuideIndicator for
 * indicators, and wraps it in the matching GuideEmbedded subtype. Guide files sit under a
 * per-language folder, while the indicators file sits in one folder with no language segment. The
 * temperature guide also carries a twelve-zone table built in code rather than read from assets.
 */
package org.belrelix.wtplant.app.data.datasources.local.guide

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideData
import org.belrelix.wtplant.app.data.datasources.model.guides.DynamicGuideIndicator
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.guides.TemperatureZone
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.managers.IAppAssetsManager

/**
 * Keeps no state of its own beyond the two injected collaborators, so calls are independent and
 * can be repeated. How strictly assets decode (unknown keys, missing nullable keys, unknown enum
 * strings) depends on how the jsonMapper passed in here is configured.
 */
class GuideLocalDataSource(
    private val assetsManager: IAppAssetsManager,
    private val jsonMapper: Json,
) : IGuideLocalDataSource {

    /**
     * Each getter is suspend, but getGuideDataFromFile is not and contains no suspension point, so
     * reading and decoding run on the caller's dispatcher. Any read or decode failure is thrown
     * out of the getter rather than being turned into a default guide.
     */
    override suspend fun getGuideFertilizing(lang: Lang): GuideEmbedded.FertilizingGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_FERTILIZING,
            lang = lang,
        )
        return GuideEmbedded.FertilizingGuide(
            dynamicGuideData = data
        )
    }

    override suspend fun getGuideHumidity(lang: Lang): GuideEmbedded.HumidityGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_HUMIDITY,
            lang = lang,
        )
        return GuideEmbedded.HumidityGuide(
            dynamicGuideData = data
        )
    }
    
    /**
     * The path is "indicators/watering-cdn-indicators.json" with no language folder, so every
     * language gets the same indicator set.
     */
    override suspend fun getGuideIndicators(): DynamicGuideIndicator {
        val json = assetsManager.readTextFromFile(
            filename = "$FOLDER_INDICATORS/$FILE_NAME_GUIDE_WATERING_INDICATORS"
        )

        // runCatching followed at once by getOrThrow rethrows whatever was caught. A null read
        // result becomes a NullPointerException with the message "json is null", and malformed
        // JSON surfaces as the decoder's own exception.
        val jsonGuideIndicators = runCatching {
            json?.let { jsonMapper.decodeFromString(GuideIndicators.serializer(), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
        return jsonGuideIndicators.toDomain()
    }

    override suspend fun getGuidePestsDiseases(lang: Lang): GuideEmbedded.PestsDiseasesGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_PESTS_AND_DISEASES,
            lang = lang,
        )
        return GuideEmbedded.PestsDiseasesGuide(
            dynamicGuideData = data,
        )
    }

    override suspend fun getGuideRepotting(lang: Lang): GuideEmbedded.RepottingGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_REPOTTING,
            lang = lang,
        )
        return GuideEmbedded.RepottingGuide(
            dynamicGuideData = data
        )
    }

    override suspend fun getGuideSoil(lang: Lang): GuideEmbedded.SoilGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_SOIL,
            lang = lang,
        )
        return GuideEmbedded.SoilGuide(
            dynamicGuideData = data
        )
    }

    override suspend fun getGuideSunlight(lang: Lang): GuideEmbedded.SunlightGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_SUNLIGHT,
            lang = lang,
        )
        return GuideEmbedded.SunlightGuide(
            dynamicGuideData = data
        )
    }

    /**
     * Only this guide type adds extra data: the file-based content plus the fixed zone list from
     * getZones.
     */
    override suspend fun getGuideTemperature(lang: Lang): GuideEmbedded.TemperatureGuide {
        val data = getGuideDataFromFile(
            fileName = FILE_NAME_GUIDE_TEMPERATURE,
            lang = lang,
        )
        return GuideEmbedded.TemperatureGuide(
            zones = getZones(),
            dynamicGuideData = data,
        )
    }

    /**
     * The when is exhaustive over WaterGuideType with no else, so adding a constant to that enum
     * stops this from compiling until a branch and file name are added here.
     */
    override suspend fun getGuideWateringByType(
        type: PlantArticle.WaterGuideType,
        lang: Lang
    ): GuideEmbedded.WateringGuide {
        val data = when (type) {
            PlantArticle.WaterGuideType.UNKNOWN -> {
                // Returns straight out of the function, so UNKNOWN reads no file and never reaches
                // the Guide wrapper below; every other type yields data from its own watering
                // file.
                return GuideEmbedded.WateringGuide.UnknownWatering
            }
            PlantArticle.WaterGuideType.SUCCULENTS -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_SUCCULENTS,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.TREES -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_TREES,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.HERBS -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_HERBS,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.FOLIAGE -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_FOLIAGE,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.FLOWERING -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_FLOWERING,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.VEGETABLES -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_VEGETABLES,
                    lang = lang,
                )
            }
            PlantArticle.WaterGuideType.SHRUBS -> {
                getGuideDataFromFile(
                    fileName = FILE_NAME_GUIDE_WATERING_SHRUBS,
                    lang = lang,
                )
            }
        }
        return GuideEmbedded.WateringGuide.Guide(data)
    }

    private fun getGuideDataFromFile(
        fileName: String,
        lang: Lang,
    ): DynamicGuideData {
        val json = assetsManager.readTextFromFile(
            filename = "$FOLDER_GUIDES/${lang.toData()}/$fileName"
        )

        // Same null-to-exception handling as getGuideIndicators. A file whose top level is not a
        // single object fails here, because the serializer expects one GuideJsonData and not a
        // list.
        val jsonGuideData = runCatching {
            json?.let { jsonMapper.decodeFromString(GuideJsonData.serializer(), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()

        return jsonGuideData.toDomain()
    }

    /**
     * Produces a new list on every call, in index order 1 to 12, so list position i holds the zone
     * whose index is i + 1.
     */
    private fun getZones(): List<TemperatureZone> {
        val zones = mutableListOf<TemperatureZone>()
        for (index in 1..12) {
            zones += getZoneItem(index)
        }
        return zones
    }

    /**
     * The index is passed through as the zone's first argument, so each zone carries its own
     * number. The other two values are fixed per zone. getZones only ever passes 1 through 12, so
     * the else branch with zeros is reached only if some other caller passes an index outside that
     * range.
     */
    private fun getZoneItem(index: Int): TemperatureZone {
        return when (index) {
            1 -> TemperatureZone(index, -50, -45)
            2 -> TemperatureZone(index, -40, -40)
            3 -> TemperatureZone(index, -30, -34)
            4 -> TemperatureZone(index, -20, -28)
            5 -> TemperatureZone(index, -10, -23)
            6 -> TemperatureZone(index, 0, -17)
            7 -> TemperatureZone(index, 10, -12)
            8 -> TemperatureZone(index, 20, -6)
            9 -> TemperatureZone(index, 30, -1)
            10 -> TemperatureZone(index, 40, 4)
            11 -> TemperatureZone(index, 50, 10)
            12 -> TemperatureZone(index, 60, 15)
            else -> TemperatureZone(index, 0, 0)
        }
    }
    
    /**
     * Mapping to a Set drops repeated indicator strings, and the per-entry lang field is read from
     * JSON but discarded. For example, entries ("a","en") and ("a","de") collapse to the single
     * indicator "a".
     */
    private fun GuideIndicators.toDomain(): DynamicGuideIndicator {
        return DynamicGuideIndicator(
            watering = watering.map { it.indicator }.toSet()
        )
    }

    /**
     * A direct field copy that keeps nulls as nulls: a missing links or items list stays null and
     * is not replaced by an empty list. items recurses through this same function, so nested cells
     * of any depth are converted, and a deeply nested tree costs one stack frame per level.
     */
    private fun GuideJsonData.toDomain(): DynamicGuideData {
        return DynamicGuideData(
            cellIdentifier = cellIdentifier?.toDomain(),
            title = title,
            description = description,
            text = text,
            selectedString = selectedString,
            links = links?.map { it.toDomain() },
            image = image,
            uiIdentifier = uiIdentifier?.toDomain(),
            objectId = objectId,
            insightIdentifier = insightIdentifier,
            items = items?.map { it.toDomain() },
        )
    }

    /**
     * One-to-one mapping by constant name between the serialization enum and the domain enum.
     * Because the when has no else, adding a constant to GuideJsonData.CellIdentifier requires a
     * matching branch here, which the compiler enforces.
     */
    private fun GuideJsonData.CellIdentifier.toDomain(): DynamicGuideData.CellIdentifier {
        return when (this) {
            GuideJsonData.CellIdentifier.GUIDE_HEADER_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_HEADER_CELL
            }
            GuideJsonData.CellIdentifier.WATER_HEADER_CELL -> {
                DynamicGuideData.CellIdentifier.WATER_HEADER_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_WARNING_HEADER_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_WARNING_HEADER_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_WARNING_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_WARNING_CELL
            }
            GuideJsonData.CellIdentifier.BASE_ARTICLE_CELL -> {
                DynamicGuideData.CellIdentifier.BASE_ARTICLE_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_TITLE_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_TITLE_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_IMAGE_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_IMAGE_CELL
            }
            GuideJsonData.CellIdentifier.DOT_ENUMERATED_CELL -> {
                DynamicGuideData.CellIdentifier.DOT_ENUMERATED_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_VIDEO_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_VIDEO_CELL
            }
            GuideJsonData.CellIdentifier.COLORED_BASE_ARTICLE_CELL -> {
                DynamicGuideData.CellIdentifier.COLORED_BASE_ARTICLE_CELL
            }
            GuideJsonData.CellIdentifier.PESTS_GUIDE_CELL -> {
                DynamicGuideData.CellIdentifier.PESTS_GUIDE_CELL
            }
            GuideJsonData.CellIdentifier.DISEASE_GUIDE_CELL -> {
                DynamicGuideData.CellIdentifier.DISEASE_GUIDE_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_REPOTTING_SIGN_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_REPOTTING_SIGN_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_REPOTTING_STEP_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_REPOTTING_STEP_CELL
            }
            GuideJsonData.CellIdentifier.FERTILIZING_TYPE_GUIDE_CELL -> {
                DynamicGuideData.CellIdentifier.FERTILIZING_TYPE_GUIDE_CELL
            }
            GuideJsonData.CellIdentifier.SOIL_TYPE_GUIDE_CELL -> {
                DynamicGuideData.CellIdentifier.SOIL_TYPE_GUIDE_CELL
            }
            GuideJsonData.CellIdentifier.LIGHT_METER_BUTTON_CELL -> {
                DynamicGuideData.CellIdentifier.LIGHT_METER_BUTTON_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_ITALIC_TITLE_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_ITALIC_TITLE_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_PLANT_LINK_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_PLANT_LINK_CELL
            }
            GuideJsonData.CellIdentifier.GUIDE_INFO_ROW_CELL -> {
                DynamicGuideData.CellIdentifier.GUIDE_INFO_ROW_CELL
            }
            GuideJsonData.CellIdentifier.TREES_REDIRECT_CELL -> {
                DynamicGuideData.CellIdentifier.TREES_REDIRECT_CELL
            }
        }
    }

    /**
     * Same one-to-one, exhaustive mapping as for cell identifiers, covering sunlight, soil,
     * humidity and the temperature zone header plus zones 1 to 12.
     */
    private fun GuideJsonData.UiIdentifier.toDomain(): DynamicGuideData.UiIdentifier {
        return when (this) {
            GuideJsonData.UiIdentifier.SUNLIGHT_FULL_SUN -> {
                DynamicGuideData.UiIdentifier.SUNLIGHT_FULL_SUN
            }
            GuideJsonData.UiIdentifier.SUNLIGHT_MEDIUM_LIGHT -> {
                DynamicGuideData.UiIdentifier.SUNLIGHT_MEDIUM_LIGHT
            }
            GuideJsonData.UiIdentifier.SUNLIGHT_LOW_LIGHT -> {
                DynamicGuideData.UiIdentifier.SUNLIGHT_LOW_LIGHT
            }
            GuideJsonData.UiIdentifier.SUNLIGHT_PARTIAL_SHADE -> {
                DynamicGuideData.UiIdentifier.SUNLIGHT_PARTIAL_SHADE
            }
            GuideJsonData.UiIdentifier.SUNLIGHT_FULL_SHADE -> {
                DynamicGuideData.UiIdentifier.SUNLIGHT_FULL_SHADE
            }
            GuideJsonData.UiIdentifier.SOIL_LOAM -> {
                DynamicGuideData.UiIdentifier.SOIL_LOAM
            }
            GuideJsonData.UiIdentifier.SOIL_CLAY -> {
                DynamicGuideData.UiIdentifier.SOIL_CLAY
            }
            GuideJsonData.UiIdentifier.SOIL_SANDY -> {
                DynamicGuideData.UiIdentifier.SOIL_SANDY
            }
            GuideJsonData.UiIdentifier.SOIL_SILT -> {
                DynamicGuideData.UiIdentifier.SOIL_SILT
            }
            GuideJsonData.UiIdentifier.SOIL_PEAT -> {
                DynamicGuideData.UiIdentifier.SOIL_PEAT
            }
            GuideJsonData.UiIdentifier.HUMIDITY_LOW -> {
                DynamicGuideData.UiIdentifier.HUMIDITY_LOW
            }
            GuideJsonData.UiIdentifier.HUMIDITY_MEDIUM -> {
                DynamicGuideData.UiIdentifier.HUMIDITY_MEDIUM
            }
            GuideJsonData.UiIdentifier.HUMIDITY_HIGH -> {
                DynamicGuideData.UiIdentifier.HUMIDITY_HIGH
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_HEAD -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_HEAD
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_1 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_1
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_2 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_2
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_3 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_3
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_4 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_4
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_5 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_5
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_6 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_6
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_7 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_7
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_8 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_8
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_9 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_9
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_10 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_10
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_11 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_11
            }
            GuideJsonData.UiIdentifier.TEMPERATURE_ZONE_12 -> {
                DynamicGuideData.UiIdentifier.TEMPERATURE_ZONE_12
            }
        }
    }

    /**
     * Both fields are nullable and copied unchanged; no URL parsing or validation happens at this
     * step.
     */
    private fun GuideJsonData.Link.toDomain(): DynamicGuideData.Link {
        return DynamicGuideData.Link(
            key = key,
            stringUrl = stringUrl,
        )
    }

    /**
     * These names are matched exactly against asset file names, so their spelling must stay as
     * written for the reads to find the files.
     */
    companion object {

        private const val FILE_NAME_GUIDE_FERTILIZING = "fertilizing-guide.json"
        private const val FILE_NAME_GUIDE_HUMIDITY = "humidity-guide.json"
        private const val FILE_NAME_GUIDE_PESTS_AND_DISEASES = "pestes-and-diseases-guide.json"
        private const val FILE_NAME_GUIDE_REPOTTING = "repotting-guide.json"
        private const val FILE_NAME_GUIDE_SOIL = "soil-guide.json"
        private const val FILE_NAME_GUIDE_SUNLIGHT = "sunlight-guide.json"
        private const val FILE_NAME_GUIDE_TEMPERATURE = "temperature-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_SUCCULENTS = "watering-succulents-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_TREES = "watering-trees-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_HERBS = "watering-herbs-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_FOLIAGE = "watering-foliage-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_FLOWERING = "watering-flowering-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_VEGETABLES = "watering-vegetables-guide.json"
        private const val FILE_NAME_GUIDE_WATERING_SHRUBS = "watering-shrubs-guide.json"
        /**
         * Used only by getGuideIndicators, and resolved under FOLDER_INDICATORS rather than under
         * the language folders.
         */
        private const val FILE_NAME_GUIDE_WATERING_INDICATORS = "watering-cdn-indicators.json"

        private const val FOLDER_INDICATORS = "indicators"

        private const val FOLDER_GUIDES = "guides"
    }

    /**
     * Mirrors one guide cell as it appears in JSON. Every property is nullable but has no default
     * value, so under kotlinx.serialization's default settings a missing key fails decoding while
     * an explicit null is accepted. items makes the structure a tree of cells.
     */
    @Serializable
    data class GuideJsonData(
        val cellIdentifier: CellIdentifier?,
        val title: String?,
        val description: String?,
        val text: String?,
        val selectedString: String?,
        val links: List<Link>?,
        val image: String?,
        val uiIdentifier: UiIdentifier?,
        val objectId: String?,
        val insightIdentifier: String?,
        val items: List<GuideJsonData>?,
    ) {
        @Serializable
        data class Link(
            val key: String?,
            val stringUrl: String?,
        )

        /**
         * The SerialName strings are the exact values expected in the JSON, including case and
         * spaces. Under default Json settings, a string not listed here makes the whole guide fail
         * to decode.
         */
        @Serializable
        enum class UiIdentifier {
            /**
             * Constant names may be changed freely, because only the SerialName text is matched
             * against the file content; changing that text breaks decoding of existing assets.
             */
            @SerialName("Full Sun") SUNLIGHT_FULL_SUN,
            @SerialName("Medium Light") SUNLIGHT_MEDIUM_LIGHT,
            @SerialName("Low Light") SUNLIGHT_LOW_LIGHT,
            @SerialName("Partial Shade") SUNLIGHT_PARTIAL_SHADE,
            @SerialName("Full Shade") SUNLIGHT_FULL_SHADE,
            @SerialName("Loam soil") SOIL_LOAM,
            @SerialName("Clay soil") SOIL_CLAY,
            @SerialName("Sandy soil") SOIL_SANDY,
            @SerialName("Silt soil") SOIL_SILT,
            @SerialName("Peat soil") SOIL_PEAT,
            @SerialName("Low-humidity plants") HUMIDITY_LOW,
            @SerialName("Medium-humidity plants") HUMIDITY_MEDIUM,
            @SerialName("High-humidity plants") HUMIDITY_HIGH,
            @SerialName("Zone") TEMPERATURE_ZONE_HEAD,
            @SerialName("Zone 1") TEMPERATURE_ZONE_1,
            @SerialName("Zone 2") TEMPERATURE_ZONE_2,
            @SerialName("Zone 3") TEMPERATURE_ZONE_3,
            @SerialName("Zone 4") TEMPERATURE_ZONE_4,
            @SerialName("Zone 5") TEMPERATURE_ZONE_5,
            @SerialName("Zone 6") TEMPERATURE_ZONE_6,
            @SerialName("Zone 7") TEMPERATURE_ZONE_7,
            @SerialName("Zone 8") TEMPERATURE_ZONE_8,
            @SerialName("Zone 9") TEMPERATURE_ZONE_9,
            @SerialName("Zone 10") TEMPERATURE_ZONE_10,
            @SerialName("Zone 11") TEMPERATURE_ZONE_11,
            @SerialName("Zone 12") TEMPERATURE_ZONE_12,
        }

        @Serializable
        enum class CellIdentifier {
            @SerialName("GuideHeaderCell") GUIDE_HEADER_CELL,
            @SerialName("WaterHeaderCell") WATER_HEADER_CELL,
            @SerialName("GuideWarningHeaderCell") GUIDE_WARNING_HEADER_CELL,
            @SerialName("GuideWarningCell") GUIDE_WARNING_CELL,
            @SerialName("BaseArticleCell") BASE_ARTICLE_CELL,
            @SerialName("GuideTitleCell") GUIDE_TITLE_CELL,
            @SerialName("GuideImageCell") GUIDE_IMAGE_CELL,
            @SerialName("DotEnumeratedCell") DOT_ENUMERATED_CELL,
            @SerialName("GuideVideoCell") GUIDE_VIDEO_CELL,
            @SerialName("ColoredBaseArticleCell") COLORED_BASE_ARTICLE_CELL,
            /**
             * The serial spellings here and on the next line follow the asset content and differ
             * from the constant names, so they must be kept as written.
             */
            @SerialName("PestesGuideCell") PESTS_GUIDE_CELL,
            @SerialName("DeseasesGuideCell") DISEASE_GUIDE_CELL,
            @SerialName("GuideRepottingSignCell") GUIDE_REPOTTING_SIGN_CELL,
            @SerialName("GuideRepottingStepCell") GUIDE_REPOTTING_STEP_CELL,
            @SerialName("FertilizingTypeGuideCell") FERTILIZING_TYPE_GUIDE_CELL,
            @SerialName("SoilTypeGuideCell") SOIL_TYPE_GUIDE_CELL,
            @SerialName("LightmeterButtonCell") LIGHT_METER_BUTTON_CELL,
            @SerialName("GuideItalicTitleCell") GUIDE_ITALIC_TITLE_CELL,
            @SerialName("GuidePlantLinkCell") GUIDE_PLANT_LINK_CELL,
            @SerialName("GuideInfoRowCell") GUIDE_INFO_ROW_CELL,
            @SerialName("TreesRedirectCell") TREES_REDIRECT_CELL,
        }
    }

    /**
     * Shape of the indicators file: an object whose watering list holds entries with non-null
     * indicator and lang strings. A missing or null value in either field fails decoding, even
     * though lang is later dropped.
     */
    @Serializable
    data class GuideIndicators(
        val watering: List<Watering>,
    ) {

        @Serializable
        data class Watering(
            val indicator: String,
            val lang: String,
        )
    }
}
