package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Both fields are nullable, so a link may come without its text or its target.
 */
data class LinkUi(
    val text: TextUi?,
    val url: String?,
)
