/*
 * Serializable API request body describing a recognition: fragment count, optional sharpness,
 * brightness and coordinates, language, and two boolean flags.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

@Serializable
data class RecognitionResultRequest(
    val fragments: Int,
    val sharpness: Double?,
    val brightness: Double?,
    val lat: Double?,
    val lon: Double?,
    val lang: LangData,
    val prem: Boolean,
    val droid: Boolean,
)
