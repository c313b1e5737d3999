/*
 * Keeps the diagnosing screen in Success while following user feedback. Each feedback value
 * collected from the view model rebuilds the result UI from the same top image and recognition
 * content, then publishes it as a new Success state.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.CoroutineScope

import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.ImageUi

internal suspend fun CoroutineScope.collectWithUserFeedback(
    viewModel: DiagnosingResultViewModel,
    topImage: ImageUi,
    data: Recognition.Content,
) = UserFeedbackRunner(viewModel, topImage, data).invoke(this)

// Rebuilds the successful diagnosing state on every user feedback change
private class UserFeedbackRunner(
    private val model: DiagnosingResultViewModel,
    private val topImage: ImageUi,
    private val content: Recognition.Content,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the feedback flow completes or the coroutine is cancelled.
        model._userFeedback.collect { feedback ->
            model._diagnoseState.value =
                RecognitionStateUi.success(
                    model.buildDiagnosingResultUi(
                        topImage,
                        content,
                        feedback
                    )
                )
        }
    }
}
