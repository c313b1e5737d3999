/*
 * Holds one stone result's identifiers; either image id may be null.
 */
package org.belrelix.wtplant.app.view.history.stone

data class StoneResultUi(
    val trackingId: String,
    val serverObjectId: String,
    val serverUserImageId: String?,
    val stoneImageId: String?,
)
