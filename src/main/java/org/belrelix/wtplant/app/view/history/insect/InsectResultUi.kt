/*
 * Holds one result's ids; either image id may be null.
 */
package org.belrelix.wtplant.app.view.history.insect

data class InsectResultUi(
    val trackingId: String,
    val serverObjectId: String,
    val serverUserImageId: String?,
    val insectImageId: String?
)
