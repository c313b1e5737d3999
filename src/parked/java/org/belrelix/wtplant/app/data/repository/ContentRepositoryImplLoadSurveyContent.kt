package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem

private suspend fun ContentRepositoryImpl.loadSurveyContent(
    contentId: String,
    contentItem: ContentItem,
    container: ContentRepositoryImpl.CompletedSurveyDataContainer
) = getSurveyContent(contentId, contentItem.ref).also { result ->
    result.onSuccess { container.surveyContent = it }
    // A failure overwrites any someThrowable already in container, so the last failure recorded
    // wins.
    result.exceptionOrNull()?.let { container.someThrowable = it }
}
