/*
 * Category values mapped by kotlinx.serialization to serial names whose case varies, such as
 * "Plant" against "stone".
 */
package org.belrelix.wtplant.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CategoryData {
    @SerialName("") PLANT_OLD,
    @SerialName("Plant") PLANT,
    /**
     * The serial name "Fungi" differs from the constant name, so JSON must use "Fungi".
     */
    @SerialName("Fungi") MUSHROOM,
    @SerialName("stone") STONE,
    @SerialName("insect") INSECT,
    ;
}
