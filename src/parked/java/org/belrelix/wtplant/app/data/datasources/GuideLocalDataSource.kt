/*
 * Builds the plant-care guide content from fixed constants, with no network, storage or input
 * besides the watering type. Each public getter assembles one GuideEmbedded guide by wrapping
 * companion-object paths and keys in Image, Video, Link and Reference, and the private helpers
 * supply the nested pest, disease, plant and zone lists. The class holds no fields, so calls can
 * come in any order and any number of times. The watering content is written twice, once as a
 * whole map and once per type, and the two copies must match.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.datasources.model.Disease
import org.belrelix.wtplant.app.data.datasources.model.DiseaseType
import org.belrelix.wtplant.app.data.datasources.model.Fertilizing
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Image
import org.belrelix.wtplant.app.data.datasources.model.Link
import org.belrelix.wtplant.app.data.datasources.model.Pest
import org.belrelix.wtplant.app.data.datasources.model.Plant
import org.belrelix.wtplant.app.data.datasources.model.PlantType
import org.belrelix.wtplant.app.data.datasources.model.Reference
import org.belrelix.wtplant.app.data.datasources.model.Soil
import org.belrelix.wtplant.app.data.datasources.model.Video
import org.belrelix.wtplant.app.data.datasources.model.Watering
import org.belrelix.wtplant.app.data.datasources.model.Zone

/**
 * Answers every guide request by building a new object tree from compile-time constants on each
 * call. Nothing is cached, and no call depends on another having run first.
 */
class GuideLocalDataSource : IGuideLocalDataSource {

    /**
     * The five fertilizer kinds come back in this list order. That order is fixed here and does
     * not depend on the numeric suffix of each image file.
     */
    override fun getGuideFertilizing() = GuideEmbedded.FertilizingGuide(
        images = listOf(
            Fertilizing.Liquid(FERTILIZING_URL_IMAGE_LIQUID),
            Fertilizing.SlowRelease(FERTILIZING_URL_IMAGE_SLOW_RELEASE),
            Fertilizing.Granular(FERTILIZING_URL_IMAGE_GRANULAR),
            Fertilizing.Sticks(FERTILIZING_URL_IMAGE_STICKS),
            Fertilizing.Tablets(FERTILIZING_URL_IMAGE_TABLES)
        ),
        video = Video(FERTILIZING_URL_IMAGE_VIDEO)
    )

    /**
     * Two of the five fields are Link and Image values, not lists. The sale link is the only
     * absolute address in this guide, and the other four values are relative paths.
     */
    override fun getGuideHumidity() = GuideEmbedded.HumidityGuide(
        hygrometerImage = Image(HUMIDITY_URL_IMAGE_HYGROMETER),
        hygrometerSaleLink = Link(HUMIDITY_LINK_HYGROMETER_SALE),
        humidifierImage = Image(HUMIDITY_URL_IMAGE_HUMIDIFIER),
        pebbleTrayImage = Image(HUMIDITY_URL_IMAGE_PEBBLE_TRAY),
        video = Video(HUMIDITY_URL_IMAGE_VIDEO)
    )

    /**
     * Nests the results of the two private list builders. The guide therefore holds five pests
     * followed by three disease groups of three, each with its own reference and image.
     */
    override fun getGuidePestsDiseases() = GuideEmbedded.PestsDiseasesGuide(
        pests = getPests(),
        diseases = getDiseases(),
        video = Video(PESTS_DISEASES_URL_IMAGE__VIDEO)
    )

    /**
     * The five step images are listed in ascending ACTION_1..ACTION_5 order, matching the
     * repotting_image_1..5 file numbers. The tools image is held separately, so adding a step
     * means extending this list and not touching toolsImage.
     */
    override fun getGuideRepotting() = GuideEmbedded.RepottingGuide(
        images = listOf(
            Image(REPOTTING_URL_IMAGE_ACTION_1),
            Image(REPOTTING_URL_IMAGE_ACTION_2),
            Image(REPOTTING_URL_IMAGE_ACTION_3),
            Image(REPOTTING_URL_IMAGE_ACTION_4),
            Image(REPOTTING_URL_IMAGE_ACTION_5)
        ),
        toolsImage = Image(REPOTTING_URL_IMAGE_TOOLS),
        video = Video(REPOTTING_URL_IMAGE_VIDEO)
    )

    /**
     * The list order is Loam, Clay, Sandy, Silt, Peat. Their image files are numbered 2, 1, 4, 5,
     * 3, so the displayed order comes from this list and not from the file numbers. Two Link
     * values and the pH meter image sit beside the list.
     */
    override fun getGuideSoil() = GuideEmbedded.SoilGuide(
        images = listOf(
            Soil.Loam(SOIL_URL_IMAGE_LOAM),
            Soil.Clay(SOIL_URL_IMAGE_CLAY),
            Soil.Sandy(SOIL_URL_IMAGE_SANDY),
            Soil.Silt(SOIL_URL_IMAGE_SILT),
            Soil.Peat(SOIL_URL_IMAGE_PEAT)
        ),
        phMeterImage = Image(SOIL_URL_IMAGE_PH_METER),
        linkToImprovingSoil = Link(SOIL_LINK_IMPROVING_SOIL),
        linkToTestingPhLevel = Link(SOIL_LINK_TESTING_PH_LEVEL),
        video = Video(SOIL_URL_IMAGE_VIDEO)
    )

    /**
     * Carries only a video. This guide takes no images, links or lists.
     */
    override fun getGuideSunlight() = GuideEmbedded.SunlightGuide(
        video = Video(SUNLIGHT_URL_IMAGE_VIDEO)
    )

    /**
     * The plant groups are placed tropical, arid, temperate. This is the reverse of the order in
     * which their helpers are declared below, and it matches their image numbering 1–6, 7–12,
     * 13–18. The zones come from getZones as twelve entries.
     */
    override fun getGuideTemperature() = GuideEmbedded.TemperatureGuide(
        plants = listOf(
            getTropicalPlants(),
            getAridPlants(),
            getTemperatePlants(),
        ),
        usdaHardinessMap = Image(TEMPERATURE_URL_IMAGE_USDA_HARDINESS_ZONES),
        zones = getZones(),
        video = Video(TEMPERATURE_URL_IMAGE_VIDEO)
    )

    /**
     * Maps each of the seven Watering.Type keys to the same object that getGuideWateringByType
     * returns for that key. A new or changed entry has to be made in both places. Only Vegetables,
     * Shrubs and Foliage also carry a still image.
     */
    override fun getGuideWatering() = GuideEmbedded.WateringGuide(
        mapOf(
            Watering.Type.SUCCULENTS to Watering.Succulents(
                video = Video(WATERING_URL_IMAGE_VIDEO_SUCCULENTS)
            ),
            Watering.Type.HERBS to Watering.Herbs(
                video = Video(WATERING_URL_IMAGE_VIDEO_HERBS)
            ),
            Watering.Type.FLOWERING to Watering.Flowering(
                video = Video(WATERING_URL_IMAGE_VIDEO_FLOWERING)
            ),
            Watering.Type.VEGETABLES to Watering.Vegetables(
                image = Image(WATERING_URL_IMAGE_VEGETABLES),
                video = Video(WATERING_URL_IMAGE_VIDEO_VEGETABLES)
            ),
            Watering.Type.TREES to Watering.Trees(
                video = Video(WATERING_URL_IMAGE_VIDEO_TREES)
            ),
            Watering.Type.SHRUBS to Watering.Shrubs(
                image = Image(WATERING_URL_IMAGE_SHRUBS),
                video = Video(WATERING_URL_IMAGE_VIDEO_SHRUBS)
            ),
            Watering.Type.FOLIAGE to Watering.Foliage(
                image = Image(WATERING_URL_IMAGE_FOLIAGE),
                video = Video(WATERING_URL_IMAGE_VIDEO_FOLIAGE)
            )
        )
    )

    /**
     * This when is an expression with no else, so it must cover every Watering.Type value. A new
     * type fails to compile here until a branch is added, but getGuideWatering's map would
     * silently lack it. The result type is whatever common supertype the seven branches share.
     */
    override fun getGuideWateringByType(type: Watering.Type) = when (type) {
        Watering.Type.SUCCULENTS -> Watering.Succulents(
            video = Video(WATERING_URL_IMAGE_VIDEO_SUCCULENTS)
        )
        Watering.Type.HERBS -> Watering.Herbs(
            video = Video(WATERING_URL_IMAGE_VIDEO_HERBS)
        )
        Watering.Type.FLOWERING -> Watering.Flowering(
            video = Video(WATERING_URL_IMAGE_VIDEO_FLOWERING)
        )
        // This is the first of three branches that pass an image as well as a video. The other
        // four take a video only.
        Watering.Type.VEGETABLES -> Watering.Vegetables(
            image = Image(WATERING_URL_IMAGE_VEGETABLES),
            video = Video(WATERING_URL_IMAGE_VIDEO_VEGETABLES)
        )
        Watering.Type.TREES -> Watering.Trees(
            video = Video(WATERING_URL_IMAGE_VIDEO_TREES)
        )
        Watering.Type.SHRUBS -> Watering.Shrubs(
            image = Image(WATERING_URL_IMAGE_SHRUBS),
            video = Video(WATERING_URL_IMAGE_VIDEO_SHRUBS)
        )
        Watering.Type.FOLIAGE -> Watering.Foliage(
            image = Image(WATERING_URL_IMAGE_FOLIAGE),
            video = Video(WATERING_URL_IMAGE_VIDEO_FOLIAGE)
        )
    }

    /**
     * Returns five pests in a fixed order. Each REF_PEST_n key is paired with the URL_IMAGE_PEST_n
     * path of the same n, and these reference values are short keys, not paths.
     */
    private fun getPests() = listOf(
        Pest.Aphids(
            reference = Reference(PESTS_DISEASES_REF_PEST_1),
            image = Image(PESTS_DISEASES_URL_IMAGE_PEST_1)
        ),
        Pest.WhiteFlies(
            reference = Reference(PESTS_DISEASES_REF_PEST_2),
            image = Image(PESTS_DISEASES_URL_IMAGE_PEST_2)
        ),
        Pest.Garden(
            reference = Reference(PESTS_DISEASES_REF_PEST_3),
            image = Image(PESTS_DISEASES_URL_IMAGE_PEST_3)
        ),
        Pest.SlugsSnails(
            reference = Reference(PESTS_DISEASES_REF_PEST_4),
            image = Image(PESTS_DISEASES_URL_IMAGE_PEST_4)
        ),
        Pest.Weevils(
            reference = Reference(PESTS_DISEASES_REF_PEST_5),
            image = Image(PESTS_DISEASES_URL_IMAGE_PEST_5)
        )
    )

    /**
     * Groups nine diseases as Fungal, Viral and Bacterial, three each. REF_DISEASE_n and
     * URL_IMAGE_DISEASE_n run 1..9 across the groups in this order, so disease 4 is the first
     * viral entry.
     */
    private fun getDiseases() = listOf(
        DiseaseType.Fungal(
            listOf(
                Disease.Anthracnose(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_1),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_1)
                ),
                Disease.RootRot(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_2),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_2)
                ),
                Disease.PowderyMildew(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_3),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_3)
                )
            )
        ),
        DiseaseType.Viral(
            listOf(
                Disease.YellowingViruses(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_4),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_4)
                ),
                Disease.MosaicVirus(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_5),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_5)
                ),
                Disease.InfectiousChlorosis(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_6),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_6)
                )
            )
        ),
        DiseaseType.Bacterial(
            listOf(
                Disease.BacterialCanker(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_7),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_7)
                ),
                Disease.BacterialSpots(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_8),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_8)
                ),
                Disease.Burns(
                    reference = Reference(PESTS_DISEASES_REF_DISEASE_9),
                    image = Image(PESTS_DISEASES_URL_IMAGE_DISEASE_9)
                )
            )
        )
    )

    /**
     * Returns the six temperate plants. Their image files are temperature_image_13 to 18, in list
     * order.
     */
    private fun getTemperatePlants(): PlantType.Temperate {
        val plants = listOf(
            Plant.CulinaryHerbs(
                reference = Reference(TEMPERATURE_REF_CULINARY_HERBS),
                image = Image(TEMPERATURE_URL_IMAGE_CULINARY_HERBS)
            ),
            Plant.EnglishIvy(
                reference = Reference(TEMPERATURE_REF_ENGLISH_IVY),
                image = Image(TEMPERATURE_URL_IMAGE_ENGLISH_IVY)
            ),
            Plant.Chrysanthemum(
                reference = Reference(TEMPERATURE_REF_CHRYSANTHEMUM),
                image = Image(TEMPERATURE_URL_IMAGE_CHRYSANTHEMUM)
            ),
            Plant.BostonFern(
                reference = Reference(TEMPERATURE_REF_BOSTON_FERN),
                image = Image(TEMPERATURE_URL_IMAGE_BOSTON_FERN)
            ),
            Plant.OliveTree(
                reference = Reference(TEMPERATURE_REF_OLIVE_TREE),
                image = Image(TEMPERATURE_URL_IMAGE_OLIVE_TREE)
            ),
            Plant.Myrtle(
                reference = Reference(TEMPERATURE_REF_MYRTLE),
                image = Image(TEMPERATURE_URL_IMAGE_MYRTLE)
            )
        )
        // Wraps the list in PlantType.Temperate, the last of the three groups that
        // getGuideTemperature lists.
        return PlantType.Temperate(plants)
    }

    /**
     * Returns the six arid plants. Their image files are temperature_image_7 to 12, in list order.
     */
    private fun getAridPlants(): PlantType.Arid {
        val plants = listOf(
            Plant.Snake(
                reference = Reference(TEMPERATURE_REF_SNAKE),
                image = Image(TEMPERATURE_URL_IMAGE_SNAKE)
            ),
            Plant.Zz(
                reference = Reference(TEMPERATURE_REF_ZZ),
                image = Image(TEMPERATURE_URL_IMAGE_ZZ)
            ),
            Plant.GrayGreenAloe(
                reference = Reference(TEMPERATURE_REF_GRAY_GREEN_ALOE),
                image = Image(TEMPERATURE_URL_IMAGE_GRAY_GREEN_ALOE)
            ),
            Plant.Pothos(
                reference = Reference(TEMPERATURE_REF_POTHOS),
                image = Image(TEMPERATURE_URL_IMAGE_POTHOS)
            ),
            Plant.Jade(
                reference = Reference(TEMPERATURE_REF_JADE),
                image = Image(TEMPERATURE_URL_IMAGE_JADE)
            ),
            Plant.Bunny(
                reference = Reference(TEMPERATURE_REF_BUNNY),
                image = Image(TEMPERATURE_URL_IMAGE_BUNNY)
            )
        )
        // Wraps the list in PlantType.Arid, the middle group in getGuideTemperature.
        return PlantType.Arid(plants)
    }

    /**
     * Returns the six tropical plants. Their image files are temperature_image_1 to 6, in list
     * order.
     */
    private fun getTropicalPlants(): PlantType.Tropical {
        val plants = listOf(
            Plant.Anthurium(
                reference = Reference(TEMPERATURE_REF_ANTHURIUM),
                image = Image(TEMPERATURE_URL_IMAGE_ANTHURIUM)
            ),
            Plant.Bird(
                reference = Reference(TEMPERATURE_REF_BIRD),
                image = Image(TEMPERATURE_URL_IMAGE_BIRD)
            ),
            Plant.Ficus(
                reference = Reference(TEMPERATURE_REF_FICUS),
                image = Image(TEMPERATURE_URL_IMAGE_FICUS)
            ),
            Plant.Peace(
                reference = Reference(TEMPERATURE_REF_PEACE),
                image = Image(TEMPERATURE_URL_IMAGE_PEACE)
            ),
            Plant.Philodendron(
                reference = Reference(TEMPERATURE_REF_PHILODENDRON),
                image = Image(TEMPERATURE_URL_IMAGE_PHILODENDRON)
            ),
            Plant.Orchids(
                reference = Reference(TEMPERATURE_REF_ORCHIDS),
                image = Image(TEMPERATURE_URL_IMAGE_ORCHIDS)
            )
        )
        // Wraps the list in PlantType.Tropical, the first group in getGuideTemperature.
        return PlantType.Tropical(plants)
    }

    /**
     * The closed range 1..12 yields twelve zones in ascending order. As a result, getZoneItem's
     * fallback branch is never reached from here.
     */
    private fun getZones() = (1..12).map { number ->
        getZoneItem(number)
    }

    /**
     * Maps a zone number to its fixed minC and minF pair. For example, 3 gives minC -34 and minF
     * -30. The values are literal per zone and are not computed from each other.
     */
    private fun getZoneItem(number: Int) = when (number) {
        // The minF column rises by exactly 10 per zone, from -50 at zone 1 to 60 at zone 12, so
        // minF equals -60 + 10 × number. For example, zone 7 gives -60 + 70 = 10.
        1 -> Zone(
            number = 1,
            minC = -45,
            minF = -50
        )
        2 -> Zone(
            number = 2,
            minC = -40,
            minF = -40
        )
        3 -> Zone(
            number = 3,
            minC = -34,
            minF = -30
        )
        4 -> Zone(
            number = 4,
            minC = -28,
            minF = -20
        )
        5 -> Zone(
            number = 5,
            minC = -23,
            minF = -10
        )
        // In each of the twelve rows, minC equals minF converted to Celsius with the fraction
        // dropped toward zero. Here 0 °F is -17.8 °C, stored as -17, and zone 4's -20 °F is -28.9
        // °C, stored as -28. An edited row should keep this pairing.
        6 -> Zone(
            number = 6,
            minC = -17,
            minF = 0
        )
        7 -> Zone(
            number = 7,
            minC = -12,
            minF = 10
        )
        8 -> Zone(
            number = 8,
            minC = -6,
            minF = 20
        )
        9 -> Zone(
            number = 9,
            minC = -1,
            minF = 30
        )
        10 -> Zone(
            number = 10,
            minC = 4,
            minF = 40
        )
        11 -> Zone(
            number = 11,
            minC = 10,
            minF = 50
        )
        // Zone 12 is the highest number getZones asks for. Any other number falls to the branch
        // below, which keeps the given number but sets both minimums to 0.
        12 -> Zone(
            number = 12,
            minC = 15,
            minF = 60
        )
        else -> Zone(
            number = number,
            minC = 0,
            minF = 0
        )
    }

    /**
     * Holds every path, key and link used above. Paths begin with a slash and are passed unchanged
     * into Image, Video and Reference, and this class adds no host or prefix to them. Constants
     * named VIDEO hold image-file paths too and are wrapped in Video.
     */
    companion object {
        /**
         * The pest references are plain underscore keys, unlike the plant references, which are
         * paths.
         */
        private const val PESTS_DISEASES_REF_PEST_1 = "aphids"
        private const val PESTS_DISEASES_REF_PEST_2 = "whiteflies"
        private const val PESTS_DISEASES_REF_PEST_3 = "garden_pests"
        private const val PESTS_DISEASES_REF_PEST_4 = "slugs_and_snails"
        private const val PESTS_DISEASES_REF_PEST_5 = "weevils"

        /**
         * These are numbered 1..9 in getDiseases order: 1–3 fungal, 4–6 viral and 7–9 bacterial.
         */
        private const val PESTS_DISEASES_REF_DISEASE_1 = "anthracnose"
        private const val PESTS_DISEASES_REF_DISEASE_2 = "root_rot"
        private const val PESTS_DISEASES_REF_DISEASE_3 = "powdery_mildew"
        private const val PESTS_DISEASES_REF_DISEASE_4 = "aster_yellows"
        private const val PESTS_DISEASES_REF_DISEASE_5 = "mosaic_virus"
        private const val PESTS_DISEASES_REF_DISEASE_6 = "infectious_chlorosis"
        private const val PESTS_DISEASES_REF_DISEASE_7 = "bacterial_canker"
        private const val PESTS_DISEASES_REF_DISEASE_8 = "bacterial_leaf_spot"
        private const val PESTS_DISEASES_REF_DISEASE_9 = "biotic_burn"

        /**
         * Each plant reference is a path under the same wiki prefix, ending in an identifier
         * unique to that plant. These are used only through Reference in the three plant helpers.
         */
        private const val TEMPERATURE_REF_ANTHURIUM = "/obj-info/wiki/acbbaab8-23a7-75df-fe53-8445cbed5dd9"
        private const val TEMPERATURE_REF_BIRD = "/obj-info/wiki/699f3bbb-8c2e-7cc7-c9e9-8fd3908e6795"
        private const val TEMPERATURE_REF_FICUS = "/obj-info/wiki/c105fd18-8098-9a02-dafb-12582ba9693a"
        private const val TEMPERATURE_REF_PEACE = "/obj-info/wiki/44453b4a-6775-02a8-2d9a-874790ced261"
        private const val TEMPERATURE_REF_PHILODENDRON = "/obj-info/wiki/af896b66-de02-5637-b185-38d359a46202"
        private const val TEMPERATURE_REF_ORCHIDS = "/obj-info/wiki/3f34efed-fd5c-c2e5-3c8f-8f73e0561c65"
        private const val TEMPERATURE_REF_SNAKE = "/obj-info/wiki/93264cdf-f4c4-d672-f33b-993518c58d0a"
        private const val TEMPERATURE_REF_ZZ = "/obj-info/wiki/5734fa35-8964-c041-8331-e7f90be27f13"
        private const val TEMPERATURE_REF_GRAY_GREEN_ALOE = "/obj-info/wiki/738ed319-5fce-ab15-6b1b-4424d84e9e87"
        private const val TEMPERATURE_REF_POTHOS = "/obj-info/wiki/11b4c8b8-4307-85b2-c73d-3355b1369488"
        private const val TEMPERATURE_REF_JADE = "/obj-info/wiki/f81fa2c5-c883-76a5-5be3-257e52b00fa1"
        private const val TEMPERATURE_REF_BUNNY = "/obj-info/wiki/28c3ef0d-7331-43e7-5844-72fa1595a04b"
        private const val TEMPERATURE_REF_CULINARY_HERBS = "/obj-info/wiki/0851b136-59f9-8be9-2a41-407b9cb48f8e"
        private const val TEMPERATURE_REF_ENGLISH_IVY = "/obj-info/wiki/e70721e5-c4f7-d983-afe5-6ca0d0c6da8c"
        private const val TEMPERATURE_REF_CHRYSANTHEMUM = "/obj-info/wiki/f2d569bf-1b09-e5b8-1374-0dd052c7df0a"
        private const val TEMPERATURE_REF_BOSTON_FERN = "/obj-info/wiki/ce543f41-34f3-f503-cd60-f6968f3ac135"
        private const val TEMPERATURE_REF_OLIVE_TREE = "/obj-info/wiki/8014a5ce-0751-57e5-7f71-d435c75a9181"
        private const val TEMPERATURE_REF_MYRTLE = "/obj-info/wiki/5b4a7f6d-ca20-10d2-97df-6fa7b6c61508"

        /**
         * Three humidity images and one video image, followed by one absolute sale link that
         * getGuideHumidity wraps in Link.
         */
        private const val HUMIDITY_URL_IMAGE_HYGROMETER = "/obj-image/blog/v2.1_humidity_image_1.jpg"
        private const val HUMIDITY_URL_IMAGE_HUMIDIFIER = "/obj-image/blog/v2.1_humidity_image_2.jpg"
        private const val HUMIDITY_URL_IMAGE_PEBBLE_TRAY = "/obj-image/blog/v2.1_humidity_image_3_1.jpg"
        private const val HUMIDITY_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_humidity_video_1.jpg"
        private const val HUMIDITY_LINK_HYGROMETER_SALE = "https://clck.ru/SrNYi"

        /**
         * Every watering type has a video constant. Only vegetables, shrubs and foliage also have
         * an image constant, matching the three branches that take one.
         */
        private const val WATERING_URL_IMAGE_VIDEO_SUCCULENTS = "/obj-image/blog/v2.1_succulents_video.jpg"
        private const val WATERING_URL_IMAGE_VIDEO_HERBS = "/obj-image/blog/v2.1_herbs_video.jpg"
        private const val WATERING_URL_IMAGE_VIDEO_FLOWERING = "/obj-image/blog/v2.1_flowering_video.jpg"
        private const val WATERING_URL_IMAGE_VEGETABLES = "/obj-image/blog/v2.1_vegetables_image.jpg"
        private const val WATERING_URL_IMAGE_VIDEO_VEGETABLES = "/obj-image/blog/v2.1_vegetables_video.jpg"
        private const val WATERING_URL_IMAGE_VIDEO_TREES = "/obj-image/blog/v2.1_trees_video.jpg"
        private const val WATERING_URL_IMAGE_SHRUBS = "/obj-image/blog/v2.1_shrubs_image.jpg"
        private const val WATERING_URL_IMAGE_VIDEO_SHRUBS = "/obj-image/blog/v2.1_shrubs_video.jpg"
        private const val WATERING_URL_IMAGE_FOLIAGE = "/obj-image/blog/v2.1_foliage_image_1.png"
        private const val WATERING_URL_IMAGE_VIDEO_FOLIAGE = "/obj-image/blog/v2.1_foliage_video.jpg"

        /**
         * Action images 1–5 are the ordered steps, and image 6 is used separately as the tools
         * picture.
         */
        private const val REPOTTING_URL_IMAGE_ACTION_1 = "/obj-image/blog/v2.1_repotting_image_1.jpg"
        private const val REPOTTING_URL_IMAGE_ACTION_2 = "/obj-image/blog/v2.1_repotting_image_2.jpg"
        private const val REPOTTING_URL_IMAGE_ACTION_3 = "/obj-image/blog/v2.1_repotting_image_3.jpg"
        private const val REPOTTING_URL_IMAGE_ACTION_4 = "/obj-image/blog/v2.1_repotting_image_4.jpg"
        private const val REPOTTING_URL_IMAGE_ACTION_5 = "/obj-image/blog/v2.1_repotting_image_5.jpg"
        private const val REPOTTING_URL_IMAGE_TOOLS = "/obj-image/blog/v2.1_repotting_image_6_1.png"
        private const val REPOTTING_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_repotting_video.jpg"

        /**
         * The pest images take file numbers 1–5, and the disease images below continue from 6 to
         * 14.
         */
        private const val PESTS_DISEASES_URL_IMAGE_PEST_1 = "/obj-image/blog/v2.1_pests&diseases_image_1_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_PEST_2 = "/obj-image/blog/v2.1_pests&diseases_image_2_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_PEST_3 = "/obj-image/blog/v2.1_pests&diseases_image_3_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_PEST_4 = "/obj-image/blog/v2.1_pests&diseases_image_4_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_PEST_5 = "/obj-image/blog/v2.1_pests&diseases_image_5_1.jpg"

        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_1 = "/obj-image/blog/v2.1_pests&diseases_image_6_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_2 = "/obj-image/blog/v2.1_pests&diseases_image_7_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_3 = "/obj-image/blog/v2.1_pests&diseases_image_8_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_4 = "/obj-image/blog/v2.1_pests&diseases_image_9_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_5 = "/obj-image/blog/v2.1_pests&diseases_image_10_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_6 = "/obj-image/blog/v2.1_pests&diseases_image_11_2.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_7 = "/obj-image/blog/v2.1_pests&diseases_image_12_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_8 = "/obj-image/blog/v2.1_pests&diseases_image_13_2.jpg"
        private const val PESTS_DISEASES_URL_IMAGE_DISEASE_9 = "/obj-image/blog/v2.1_pests&diseases_image_14_1.jpg"
        private const val PESTS_DISEASES_URL_IMAGE__VIDEO = "/obj-image/blog/v2.1_pests&diseases_video.jpg"

        /**
         * This is the only sunlight constant, which matches getGuideSunlight taking just a video.
         */
        private const val SUNLIGHT_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_sunlight_video.jpg"

        /**
         * The arid plants come first in this block, as file numbers 7–12, followed by temperate
         * 13–18 and the hardiness map 19. The tropical files 1–6 come after them, so the
         * declaration order here does not follow the file numbers.
         */
        private const val TEMPERATURE_URL_IMAGE_SNAKE = "/obj-image/blog/v2.1_temperature_image_7.jpg"
        private const val TEMPERATURE_URL_IMAGE_ZZ = "/obj-image/blog/v2.1_temperature_image_8.jpg"
        private const val TEMPERATURE_URL_IMAGE_GRAY_GREEN_ALOE = "/obj-image/blog/v2.1_temperature_image_9.jpg"
        private const val TEMPERATURE_URL_IMAGE_POTHOS = "/obj-image/blog/v2.1_temperature_image_10.jpg"
        private const val TEMPERATURE_URL_IMAGE_JADE = "/obj-image/blog/v2.1_temperature_image_11.jpg"
        private const val TEMPERATURE_URL_IMAGE_BUNNY = "/obj-image/blog/v2.1_temperature_image_12.jpg"
        private const val TEMPERATURE_URL_IMAGE_CULINARY_HERBS = "/obj-image/blog/v2.1_temperature_image_13.jpg"
        private const val TEMPERATURE_URL_IMAGE_ENGLISH_IVY = "/obj-image/blog/v2.1_temperature_image_14.jpg"
        private const val TEMPERATURE_URL_IMAGE_CHRYSANTHEMUM = "/obj-image/blog/v2.1_temperature_image_15.jpg"
        private const val TEMPERATURE_URL_IMAGE_BOSTON_FERN = "/obj-image/blog/v2.1_temperature_image_16.jpg"
        private const val TEMPERATURE_URL_IMAGE_OLIVE_TREE = "/obj-image/blog/v2.1_temperature_image_17.jpg"
        private const val TEMPERATURE_URL_IMAGE_MYRTLE = "/obj-image/blog/v2.1_temperature_image_18.jpg"
        private const val TEMPERATURE_URL_IMAGE_USDA_HARDINESS_ZONES = "/obj-image/blog/v2.1_temperature_image_19_1.png"
        private const val TEMPERATURE_URL_IMAGE_ANTHURIUM = "/obj-image/blog/v2.1_temperature_image_1.jpg"
        private const val TEMPERATURE_URL_IMAGE_BIRD = "/obj-image/blog/v2.1_temperature_image_2.jpg"
        private const val TEMPERATURE_URL_IMAGE_FICUS = "/obj-image/blog/v2.1_temperature_image_3.jpg"
        private const val TEMPERATURE_URL_IMAGE_PEACE = "/obj-image/blog/v2.1_temperature_image_4.jpg"
        private const val TEMPERATURE_URL_IMAGE_PHILODENDRON = "/obj-image/blog/v2.1_temperature_image_5.jpg"
        private const val TEMPERATURE_URL_IMAGE_ORCHIDS = "/obj-image/blog/v2.1_temperature_image_6.jpg"
        private const val TEMPERATURE_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_temperature_video.jpg"

        /**
         * The file suffixes are not in declaration order (loam is 2 and clay is 1). Only
         * getGuideSoil's list decides the order in which the soils are presented.
         */
        private const val SOIL_URL_IMAGE_LOAM = "/obj-image/blog/v2.1_soil_image_2.jpg"
        private const val SOIL_URL_IMAGE_CLAY = "/obj-image/blog/v2.1_soil_image_1.jpg"
        private const val SOIL_URL_IMAGE_SANDY = "/obj-image/blog/v2.1_soil_image_4.jpg"
        private const val SOIL_URL_IMAGE_SILT = "/obj-image/blog/v2.1_soil_image_5.jpg"
        private const val SOIL_URL_IMAGE_PEAT = "/obj-image/blog/v2.1_soil_image_3.jpg"
        private const val SOIL_URL_IMAGE_PH_METER = "/obj-image/blog/v2.1_soil_image_6.jpg"
        private const val SOIL_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_soil_video.jpg"
        private const val SOIL_LINK_IMPROVING_SOIL = "https://gardenhelpful.com/best-soil-ph-testers/"
        private const val SOIL_LINK_TESTING_PH_LEVEL = "https://clck.ru/SrNZP"

        /**
         * These are the five fertilizer images numbered 1–5 in getGuideFertilizing's list order,
         * plus the guide's video.
         */
        private const val FERTILIZING_URL_IMAGE_LIQUID = "/obj-image/blog/v2.1_fertilizing_image_1.jpg"
        private const val FERTILIZING_URL_IMAGE_SLOW_RELEASE = "/obj-image/blog/v2.1_fertilizing_image_2.jpg"
        private const val FERTILIZING_URL_IMAGE_GRANULAR = "/obj-image/blog/v2.1_fertilizing_image_3.jpg"
        private const val FERTILIZING_URL_IMAGE_STICKS = "/obj-image/blog/v2.1_fertilizing_image_4.jpg"
        private const val FERTILIZING_URL_IMAGE_TABLES = "/obj-image/blog/v2.1_fertilizing_image_5.jpg"
        private const val FERTILIZING_URL_IMAGE_VIDEO = "/obj-image/blog/v2.1_fertilizing_video_1.jpg"
    }
}
