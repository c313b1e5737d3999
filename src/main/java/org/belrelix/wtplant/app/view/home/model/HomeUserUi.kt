/*
 * Home user data: name and welcome template as text values, and an avatar image.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class HomeUserUi(
    val name: TextUi,
    val welcomeTemplate: TextUi,
    val avatar: ImageUi,
)
