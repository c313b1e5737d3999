/*
 * Pairs a link's display text with its target URL, held as a plain string.
 */
package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.view.util.TextUi

data class LinkUi(
    val text: TextUi,
    val url: String,
)
