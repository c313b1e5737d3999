/*
 * Carries a feed entry's id, url, server id and two references, and is Java-Serializable as a
 * whole.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import java.io.Serializable

data class FeedItem(
    val id: String?,
    val url: String?,
    val serverId: String?,
    val ref: String?,
    val ref2: String?
) : Serializable
