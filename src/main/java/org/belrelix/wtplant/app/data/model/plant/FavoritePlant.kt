/*
 * Immutable favorite-plant record; only objectId, objectImageId and refCommon lack defaults, so
 * callers must always pass those three.
 */
package org.belrelix.wtplant.app.data.model.plant

data class FavoritePlant(
    val id: Long = 0,
    val serverId: String? = null,
    val objectId: String?,
    val objectImageId: String?,
    val userImageId: String? = null,
    val customName: String? = null,
    val trackingId: String? = null,
    val refCommon: String?,
    val localImageId: Long? = null,
    val localId: String? = null,
    val needToBeDeleted: Boolean = false,
)
