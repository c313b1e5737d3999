/*
 * Models a list of posts as nested data classes: each Post carries a User, Content items with an
 * optional RecognitionResult, tags and Counters.
 */
package org.belrelix.wtplant.api.response

data class GetPostsResponse(
    val posts: List<Post>?
) {

    /**
     * typeValue keeps the wire string apart from the constant name, e.g. AUTO_POSTS gives
     * "autoPosts".
     */
    enum class ShowType(val typeValue: String) {
        ALL("all"),
        AUTO_POSTS("autoPosts"),
        POSTS("posts")
    }

    /**
     * POPULAR's typeValue is "popular_by_day", not its constant name.
     */
    enum class Order(val typeValue: String) {
        DATE("date"),
        POPULAR("popular_by_day")
    }

    /**
     * The Array properties make the generated equals and hashCode compare those arrays by
     * identity, not by contents.
     */
    data class Post(
        val id: String?,
        val user: User?,
        val createdAt: Long,
        val title: String?,
        val content: Array<Content>?,
        val tags: Array<String>?,
        val isAuto: Boolean,
        val isPrivate: Boolean,
        val hasReport: Boolean,
        val allowComments: Boolean,
        val moderationStatus: String?,
        val counters: Counters?
    )

    data class User(
        val id: Long,
        val name: String?
    )

    /**
     * imageId is var, so it can be reassigned after construction.
     */
    data class Content(
        var imageId: String?,
        val recognitionResult: RecognitionResult?
    )

    data class RecognitionResult(
        val objectId: String?,
        val ref: String?,
        val ref2: String?,
        val name: String?,
        val commonNames: Array<String>?,
        val type: ObjectType?
    )

    data class Counters(
        val commentsNumber: Long,
        val viewsNumber: Long,
        val likesNumber: Long,
        val liked: Boolean
    )
}
