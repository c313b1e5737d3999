/*
 * Declares a kotlinx-serializable payload of counts, optional measurements and coordinates,
 * language, an optional category and boolean flags.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.model.LangData

/**
 * Three properties are serialized under the keys set by SerialName, the rest under their Kotlin
 * names; every property lacks a default, so each must be supplied, though the nullable ones may be
 * null.
 */
@Serializable
data class RecognitionPlantResultRequest(
    val fragments: Int,
    val sharpness: Double?,
    val brightness: Double?,
    val lat: Double?,
    val lon: Double?,
    val lang: LangData,
    val prem: Boolean,
    val droid: Boolean,
    val category: CategoryData?,
    @SerialName("check_plant")
    val checkPlantDiseases: Boolean,
    @SerialName("diagnose")
    val isDiagnosing: Boolean,
    @SerialName("ml_id")
    val mlId: Int?
)
