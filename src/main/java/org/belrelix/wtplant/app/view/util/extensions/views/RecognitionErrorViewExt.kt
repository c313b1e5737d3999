/*
 * Fills a RecognitionErrorView from an error state. bind copies the image with its background, the
 * title and the description from the error's ErrorUi, then passes the optional button model to
 * bindButton. bindButton shows and sets up the action button only when that model exists.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView

fun RecognitionErrorView.bind(error: RecognitionStateUi.Error<*>, actionListener: () -> Unit) {
    val errorUi = error.errorUi
    setImageWithBackground(imageSrc = errorUi.imageRes, bgColorRes = errorUi.imageBgColorRes)
    setTitle(text = errorUi.title)
    setDescription(text = errorUi.description)
    bindButton(errorUi = errorUi.button, actionListener = actionListener)
}

fun RecognitionErrorView.bindButton(
    errorUi: RecognitionStateUi.Error.ErrorUi.ErrorButtonUi?,
    actionListener: () -> Unit
) {
    // A null button model means the error offers no action, so the button is hidden instead of set
    // up.
    if (errorUi != null) {
        setActionButtonVisible(visible = true)
        setActionButtonText(buttonText = errorUi.text)
        setActionButtonBackgroundTint(colorRes = errorUi.bgColor)
        setActionButtonClickListener(clickListener = actionListener)
    } else {
        setActionButtonVisible(visible = false)
    }
}
