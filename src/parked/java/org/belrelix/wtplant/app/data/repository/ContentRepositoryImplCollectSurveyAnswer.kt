package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem

private suspend fun ContentRepositoryImpl.collectSurveyAnswer(
    contentItem: ContentItem,
    answerId: String,
    container: ContentRepositoryImpl.CompletedSurveyDataContainer
) = surveyRemoteDataSource
    .surveyCollect(contentItem.contentId, answerId).also { result ->
        result.onSuccess { container.answerResults = it }
        // Failure leaves answerResults untouched and only sets someThrowable; the Result is
        // returned unchanged.
        result.exceptionOrNull()?.let { container.someThrowable = it }
    }
