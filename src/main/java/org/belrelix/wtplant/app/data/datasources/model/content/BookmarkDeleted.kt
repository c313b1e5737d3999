/*
 * Pairs a removed bookmark's server ID with its content ID; neither is nullable.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class BookmarkDeleted(
    val serverId: String,
    val contentId: String
)
