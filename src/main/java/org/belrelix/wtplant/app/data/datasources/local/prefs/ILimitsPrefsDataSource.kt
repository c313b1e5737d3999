/*
 * Suspend access to a stored reminders special limit, plus a check of whether one was ever saved.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit

interface ILimitsPrefsDataSource {
    suspend fun wasSavedRemindersSpecialLimit(): Boolean
    suspend fun updateRemindersSpecialLimit(limit: RemindersSpecialLimit)
    suspend fun currentRemindersSpecialLimit(): RemindersSpecialLimit
}
