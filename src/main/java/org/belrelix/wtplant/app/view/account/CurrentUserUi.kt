/*
 * Display texts for the current user's name, email and provider, each as TextUi.
 */
package org.belrelix.wtplant.app.view.account

import org.belrelix.wtplant.app.view.util.TextUi

data class CurrentUserUi(
    val name: TextUi,
    val email: TextUi,
    val provider: TextUi,
)
