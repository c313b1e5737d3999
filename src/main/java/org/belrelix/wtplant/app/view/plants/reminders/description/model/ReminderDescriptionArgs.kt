/*
 * Parcelable input for the reminder description screen: an optional preset, optional free text and
 * an optional favouriteLocalId.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc

@Parcelize
data class ReminderDescriptionArgs(
    val specialDesc: SpecialDesc?,
    val customDesc: String?,
    val favouriteLocalId: String?,
) : Parcelable {
    companion object {
        /**
         * Bundle key under which these arguments are stored.
         */
        const val ARGS = "args"
    }
}
