/*
 * Holds one yard entry as a data class; only the two image ids are var and can change after
 * construction.
 */
package org.belrelix.wtplant.api.response

data class YardItem(
    val id: String?,
    val localId: String?,
    val trackingId: String?,
    val date: Long,
    val commonName: String?,
    var userImageId: String?,
    var objectImageId: String?,
    val objectId : String?,
    val type : String?,
    val name : String?,
    val customName : String?,
    val ref: String?,
    val ref2: String?
)
