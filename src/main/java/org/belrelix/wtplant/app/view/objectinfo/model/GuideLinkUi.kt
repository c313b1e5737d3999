/*
 * Pairs a TextUi value with an annotation name string as an immutable data class compared by
 * value.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

data class GuideLinkUi(
    val text: TextUi,
    val annotationName: String
)
