/*
 * Parcelable result of the description screen; both fields default to null, so an empty result
 * carries no description.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc

@Parcelize
data class ReminderDescriptionResult(
    val specialDesc: SpecialDesc? = null,
    val customDesc: String? = null,
) : Parcelable
