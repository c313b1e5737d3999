/*
 * Holds one mushroom result's ids; either image id may be null.
 */
package org.belrelix.wtplant.app.view.history.mushroom

data class MushroomResultUi(
    val trackingId: String,
    val serverObjectId: String,
    val serverUserImageId: String?,
    val plantImageId: String?
)
