/*
 * Refreshes survey items in the available content that already have a locally selected answer. It
 * reads each survey's local record and keeps the answered ones, then fetches their remote results
 * at the same time. Each pair that has a remote result goes to updateCompletedSurveyData.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem

internal suspend fun ContentRepositoryImpl.updateAvailableContentSurveys(
    availableContent: List<ContentItem>
) = coroutineScope {
    // Locally stored surveys that already have a selected answer, keyed by content id
    val completedSurveys = availableContent
        .filter { it.dataContent is ContentItem.Survey }
        .mapNotNull { item ->
            contentLocalDataSource.getSurveyContent(item.contentId, item.ref)?.let {
                // Items with no local record are dropped, and for a repeated content id toMap
                // keeps the last record.
                item.contentId to it
            }
        }
        .filter { it.second.selectedAnswerId != null }
        .toMap()
    // One async request per answered id runs in this coroutineScope, and the function returns only
    // after all of them finish.
    completedSurveys.keys
        .map { id ->
            async { id to surveyRemoteDataSource.surveyResult(id).getOrNull() }
        }
        .awaitAll()
        .toMap()
        .forEach { (id, remoteSurvey) ->
            val content = completedSurveys[id]
            if (content != null) {
                val selectedAnswerId = content.selectedAnswerId
                // The answer id is copied into a local so its null check smart-casts, and a survey
                // whose remote result came back null is skipped.
                if (selectedAnswerId != null && remoteSurvey != null) {
                    updateCompletedSurveyData(content, selectedAnswerId, remoteSurvey)
                }
            }
        }
}
