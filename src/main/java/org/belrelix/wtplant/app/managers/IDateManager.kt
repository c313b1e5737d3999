/*
 * Publishes the current DateState as a StateFlow; callers start and stop its updates explicitly.
 */
package org.belrelix.wtplant.app.managers

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.DateState

interface IDateManager {
    val dateState: StateFlow<DateState>

    fun startDateStateUpdates()
    fun stopDateStateUpdates()
}
