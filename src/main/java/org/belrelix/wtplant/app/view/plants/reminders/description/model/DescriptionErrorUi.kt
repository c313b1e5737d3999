/*
 * Errors of the reminder description dialog, each carrying the string resource id of its
 * user-facing message.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class DescriptionErrorUi(val messageId: Int) {
    data object MaxLengthError : DescriptionErrorUi(
        R.string.reminders_dialog_desc_max_length_error
    )
}
