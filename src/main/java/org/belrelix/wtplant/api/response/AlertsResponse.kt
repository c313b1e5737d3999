/*
 * Serializable response of six independent boolean flags, each read from the field of the same
 * name.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class AlertsResponse(
    val cold: Boolean,
    val hot: Boolean,
    val pre: Boolean,
    val pre15: Boolean,
    val zero: Boolean,
    val wind: Boolean
)
