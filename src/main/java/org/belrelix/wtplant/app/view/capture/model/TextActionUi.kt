/*
 * Pairs optional text with an optional annotation name that defaults to null.
 */
package org.belrelix.wtplant.app.view.capture.model

import org.belrelix.wtplant.app.view.util.TextUi

data class TextActionUi(
    val text: TextUi?,
    val annotationName: String? = null
)
