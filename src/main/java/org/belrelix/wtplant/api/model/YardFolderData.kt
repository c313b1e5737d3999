/*
 * Yard folder kinds, serialized as lowercase strings, with NO encoded as the literal "no".
 */
package org.belrelix.wtplant.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class YardFolderData {
    @SerialName("no") NO,
    @SerialName("indoor") INDOOR,
    @SerialName("outdoor") OUTDOOR,
}
