/*
 * Models a created post as returned: author, creation time as an Int, content with recognition
 * results, flags, moderation fields and counters.
 */
package org.belrelix.wtplant.api.response

data class CreatePostResponse(
    val id: String?,
    val user: User?,
    val createdAt: Int,
    val title: String?,
    val content: List<Content>?,
    val tags: List<String>?,
    val isAuto: Boolean,
    val isPrivate: Boolean,
    val hasReport: Boolean?,
    val allowComments: Boolean,
    val moderationStatus: String?,
    val moderationResult: String?,
    val counters: Counters?
) {

    /**
     * The user id is a non-null Int, while the post id is a nullable String.
     */
    data class User(
        val id: Int,
        val name: String?,
        val avatar: String?
    )

    /**
     * Unlike the request's flat Content, recognition data sits here in a nested RecognitionResult.
     */
    data class Content(
        val imageId: String?,
        val recognitionResult: RecognitionResult?
    )

    data class RecognitionResult(
        val type: String?,
        val objectId: String?,
        val ref: String?,
        val name: String?,
        val commonNames: List<String>?,
        val urlInfo: String?
    )

    /**
     * Three numeric totals plus a liked flag, all four non-nullable, unlike most fields here.
     */
    data class Counters(
        val commentsNumber: Int,
        val viewsNumber: Int,
        val likesNumber: Int,
        val liked: Boolean
    )
}
