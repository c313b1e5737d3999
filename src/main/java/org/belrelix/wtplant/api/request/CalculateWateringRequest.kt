/*
 * Serializable request carrying a plant identifier with integer pot size, temperature and
 * humidity, renamed to the JSON keys given by SerialName.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalculateWateringRequest(
    @SerialName("id")
    val plantIdentifier: String,
    @SerialName("pot_size")
    val potSize: Int,
    @SerialName("temperature")
    val temperature: Int,
    @SerialName("humidity")
    val humidity: Int,
)
