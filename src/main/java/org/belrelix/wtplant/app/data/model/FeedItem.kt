/*
 * Feed entry that is also Serializable and an IRef.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.api.response.ObjectType
import java.io.Serializable

data class FeedItem(
    val id: String?,
    val url: String?,
    val serverId: String?,
    val ref: String?,
    val ref2: String?,
    val type: ObjectType?
) : IRef, Serializable {

    /**
     * ref2 wins over ref; with ref2 null and ref "a", this returns "a".
     */
    override fun ref(): String = ref2 ?: ref ?: super.ref()

}
