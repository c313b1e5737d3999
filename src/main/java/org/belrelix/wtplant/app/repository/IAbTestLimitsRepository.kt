/*
 * Declares suspend calls to check whether a reminders special limit was saved, read it, and update
 * it.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit

interface IAbTestLimitsRepository {
    suspend fun wasSavedRemindersSpecialLimit(): Boolean
    suspend fun currentRemindersSpecialLimit(): RemindersSpecialLimit
    suspend fun updateRemindersSpecialLimit(limit: RemindersSpecialLimit)
}
