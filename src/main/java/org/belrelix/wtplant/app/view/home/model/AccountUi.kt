package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * All fields are nullable, so each can be absent independently.
 */
data class AccountUi(
    val name: TextUi?,
    val welcomeTemplate: TextUi?,
    val avatar: ImageUi?
)
