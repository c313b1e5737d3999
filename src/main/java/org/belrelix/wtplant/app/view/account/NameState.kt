/*
 * Validation state for the edited name. Unlike email it has no Empty case, so while editing only
 * Valid can enable the button.
 */
package org.belrelix.wtplant.app.view.account

import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class NameState {
    data class Error(
        @StringRes val title: Int = R.string.account_editing_name_error_text
    ) : NameState()
    data object Valid : NameState()
}
