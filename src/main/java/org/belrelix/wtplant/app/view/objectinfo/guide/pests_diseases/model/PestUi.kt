/*
 * Immutable pest card: title, text, code and image, with number held as a String.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PestUi(
    val title: TextUi,
    val text: TextUi,
    val code: String,
    val image: ImageUi,
    val number: String
)
