/*
 * Describes a new post: a title, a list of content items, visibility and comment flags, and tags.
 */
package org.belrelix.wtplant.api.request

data class CreatePostRequest(
    val title: String?,
    val content: List<Content>?,
    val isAuto: Boolean,
    val isPrivate: Boolean,
    val allowComments: Boolean,
    val tags: List<String>?
) {

    /**
     * Each entry pairs an image id with a name, common names, type and object id, and every field
     * may be null.
     */
    data class Content(
        val imageId: String?,
        val name: String?,
        val commonNames: List<String>?,
        val type: String?,
        val objectId: String?
    )
}
