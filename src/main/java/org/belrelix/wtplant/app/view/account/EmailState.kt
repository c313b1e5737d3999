/*
 * Validation states for the edited email. Error carries a string resource that defaults to the
 * email error text, and dynamicButtonState accepts Empty just as it accepts Valid.
 */
package org.belrelix.wtplant.app.view.account

import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class EmailState {
    data class Error(
        @StringRes val title: Int = R.string.account_editing_email_error_text,
    ) : EmailState()
    data object Valid: EmailState()
    data object Empty: EmailState()
}
