/*
 * Holds the app user and fb user texts, both defaulting to no text.
 */
package org.belrelix.wtplant.app.view.debug.auth

import org.belrelix.wtplant.app.view.util.TextUi

data class AuthUserDataUi(
    val appUserTextUi: TextUi = TextUi.NoText,
    val fbUserTextUi: TextUi = TextUi.NoText
)
