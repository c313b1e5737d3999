/*
 * Wraps a nullable list of feed items in one value.
 */
package org.belrelix.wtplant.app.data.model

data class TripleFeedItem (
    val feedItems: ArrayList<FeedItem>?
)
