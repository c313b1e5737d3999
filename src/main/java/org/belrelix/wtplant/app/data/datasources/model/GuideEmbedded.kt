/*
 * Models the content of plant care guides as a closed set of eight variants, one per topic, each a
 * data class holding its own lists, images, links and optional video. Because the hierarchy is
 * sealed, a when over GuideEmbedded can cover every variant without an else branch.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class GuideEmbedded {

    data class WateringGuide(
        val watering: Map<Watering.Type, Watering>
    ) : GuideEmbedded()

    data class SunlightGuide(
        val video: Video?
    ) : GuideEmbedded()

    data class SoilGuide(
        val soils: List<Soil>,
        val phMeter: Image?,
        val articleOnBestTesters: Link?,
        val soilTestKit: Link?,
        val video: Video?
    ) : GuideEmbedded()

    data class HumidityGuide(
        val hygrometer: Image?,
        val hygrometersSale: Link?,
        val humidifier: Image?,
        val pebbleTray: Image?,
        val video: Video?
    ) : GuideEmbedded()

    data class FertilizingGuide(
        val fertilizers: List<Fertilizing>,
        val video: Video?
    ) : GuideEmbedded()

    data class TemperatureGuide(
        val plants: List<PlantType>,
        val usdaHardinessZones: Image?,
        val zones: List<Zone>,
        val video: Video?
    ) : GuideEmbedded()

    data class RepottingGuide(
        val actions: List<Image>,
        val tools: Image?,
        val video: Video?
    ) : GuideEmbedded()

    data class PestsDiseasesGuide(
        val pests: List<Pest>,
        val diseases: List<DiseaseType>,
        val video: Video?
    ) : GuideEmbedded()

}
