/*
 * Models a plant article payload decoded with kotlinx.serialization as a subclass of
 * ArticleResponse. Nested serializable types hold its text sections, disease and pest lists,
 * numeric intervals and a water-guide category. Every top-level field is nullable, so any section
 * may come back null.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Diseases and pests share the DiseaseList shape, and temperature and soil share
 * IntervalContainer. Values in waterFrequency may themselves be null.
 */
@Serializable
data class PlantArticleResponse(
  val photos: List<String>?,
  val description: Description?,
  val diseasesDesc: DiseaseList?,
  val pestsDesc: DiseaseList?,
  val soilDesc: Description?,
  val temperatureDesc: Description?,
  val waterDesc: Description?,
  val sunlightDesc: Description?,
  val temperature: IntervalContainer?,
  val sunlight: String?,
  val waterPeriod: String?,
  val soil: IntervalContainer?,
  val soilItemsDesc: SoilItemsDescription?,
  val fertilizingShortDesc: DescriptionWithAttention?,
  val fertilizingDesc: Description?,
  val repottingShortDesc: Description?,
  val repottingDesc: Description?,
  val humidityShortDesc: DescriptionWithAttention?,
  val humidityDesc: Description?,
  val waterGuide: WaterGuideTypeData?,
  val waterFrequency: Map<String, String?>?,
) : ArticleResponse() {
  @Serializable
  data class SoilItemsDescription(
    val type: String?,
    val drainage: String?,
  )

  /**
   * Only text is non-null here, so decoding fails if it is missing or null.
   */
  @Serializable
  data class DescriptionWithAttention(
    val text: String,
    val attentionText: String?,
  )

  @Serializable
  data class DiseaseList(
    val items: List<Disease>,
  )

  @Serializable
  data class Disease(
    val title: String?,
    val text: String?,
    val image: String?,
  )

  /**
   * The list length is not fixed here, and any entry may be null.
   */
  @Serializable
  data class IntervalContainer(
    val interval: List<Float?>,
  )

  /**
   * The lowercase serial names are matched against the JSON value, so "trees" decodes to TREES.
   */
  @Serializable
  enum class WaterGuideTypeData {
    @SerialName("succulents") SUCCULENTS,
    @SerialName("trees") TREES,
    @SerialName("herbs") HERBS,
    @SerialName("foliage") FOLIAGE,
    @SerialName("flowering") FLOWERING,
    @SerialName("vegetables") VEGETABLES,
    @SerialName("shrubs") SHRUBS,
    @SerialName("") UNKNOWN,
  }
}
