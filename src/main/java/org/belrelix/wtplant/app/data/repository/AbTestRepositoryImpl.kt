/*
 * Serves the reminders special limit to callers of IAbTestLimitsRepository by forwarding every
 * read and write to the limits preferences data source, so this class keeps no state of its own.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.ILimitsPrefsDataSource
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.repository.IAbTestLimitsRepository

class AbTestRepositoryImpl(
    private val limitsPrefsDataSource: ILimitsPrefsDataSource,
) : IAbTestLimitsRepository {

    override suspend fun currentRemindersSpecialLimit() =
        limitsPrefsDataSource.currentRemindersSpecialLimit()

    override suspend fun wasSavedRemindersSpecialLimit() =
        limitsPrefsDataSource.wasSavedRemindersSpecialLimit()

    override suspend fun updateRemindersSpecialLimit(limit: RemindersSpecialLimit) {
        limitsPrefsDataSource.updateRemindersSpecialLimit(limit)
    }
}
