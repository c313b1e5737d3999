package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The welcome template and avatar may be absent; the name is always set.
 */
data class AccountUi(
    val name: TextUi,
    val welcomeTemplate: TextUi?,
    val avatar: ImageUi?
)
