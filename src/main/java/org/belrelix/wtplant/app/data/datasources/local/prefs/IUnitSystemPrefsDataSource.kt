/*
 * Suspend read and write of the unit system, plus a flow of it, where reads may yield null.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem

interface IUnitSystemPrefsDataSource {

    suspend fun getCurrentUnitSystem(): UnitSystem?

    suspend fun saveUnitSystem(unit: UnitSystem)

    fun currentUnitSystemFlow(): Flow<UnitSystem?>
}
