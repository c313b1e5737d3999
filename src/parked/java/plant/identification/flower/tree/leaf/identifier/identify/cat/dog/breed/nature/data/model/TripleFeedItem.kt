/*
 * Wraps a nullable list of FeedItem objects as one data value.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import java.util.ArrayList

data class TripleFeedItem(val feedItems : ArrayList<FeedItem>?)
