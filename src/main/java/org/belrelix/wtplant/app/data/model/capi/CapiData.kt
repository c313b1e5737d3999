/*
 * Carries click and browser identifiers for kotlinx serialization; externalId maps to the JSON key
 * external_id.
 */
package org.belrelix.wtplant.app.data.model.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, fbp and external_id must be present in input, since only fbclid and
 * fbc have defaults.
 */
@Serializable
data class CapiData(
    val fbclid: String? = null,
    val fbc: String? = null,
    val fbp: String?,
    @SerialName("external_id")
    val externalId: String?
) {
    // Данные валидны, если задан externalId или fbp
    fun isValid() = !externalId.isNullOrEmpty() || !fbp.isNullOrEmpty()
}
