/*
 * Declares the content contract: bookmark lists and counts as flows, two separate filter lists
 * held as state flows, adding, deleting and marking bookmarks for deletion, a suspending
 * survey-answer save that returns a sealed result, and an init call.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview as Content
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

interface IContentInteractor {

    val bookmarksList: Flow<List<Content>>
    val bookmarksCount: Flow<Int>
    val contentIsUnlimited: StateFlow<Boolean>

    /**
     * Filter state for the content list, kept apart from the bookmark filters; each item pairs a
     * tag with its selected flag.
     */
    val filtersContent: StateFlow<List<FilterItem>>
    /**
     * Takes the filters as an argument rather than reading filtersContent, so the caller chooses
     * which filters apply.
     */
    fun getContentListByFilters(filters: List<FilterItem>): Flow<List<Content>>

    val filtersBookmarks: StateFlow<List<FilterItem>>
    fun updateFilterBookmarkByTag(tag: TagIdentifier)
    fun replaceFiltersBookmark(filters: List<FilterItem>)
    fun unselectFiltersBookmark()

    fun init()

    fun addOrDeleteBookmarkById(contentId: String)

    /**
     * Toggles the mark of the bookmark [contentId].
     */
    fun toggleBookmarkMarkById(contentId: String)

    /**
     * Deletes the bookmarks marked to delete.
     */
    fun deleteBookmarksMarkedToDelete()

    /**
     * Saves the selected answer [answerId] for [contentId].
     * @return [SurveyAnswerResult.Error] on failure,
     * otherwise [SurveyAnswerResult.Success]
     */
    suspend fun doCollectSelectedSurveyAnswer(
        contentId: String,
        answerId: String
    ): SurveyAnswerResult

    fun syncContentByCurrentUser(isOtherUser: Boolean)

    sealed class SurveyAnswerResult {
        data object Success : SurveyAnswerResult()
        // The throwable is nullable, so an error may carry no cause.
        data class Error(val throwable: Throwable?) : SurveyAnswerResult()
    }

    data class FilterItem(
        val tagIdentifier: TagIdentifier,
        val selected: Boolean
    )
}
