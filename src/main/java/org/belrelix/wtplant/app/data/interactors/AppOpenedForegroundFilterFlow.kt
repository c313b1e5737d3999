/*
 * Filters an AppState flow down to FOREGROUND values by wrapping each collector in
 * AppOpenedForegroundFilterCollector; upstream is collected afresh on every collect call.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.AppState

public class AppOpenedForegroundFilterFlow(private val upstream: Flow<AppState>) : Flow<AppState> {
    override suspend fun collect(collector: FlowCollector<AppState>) {
        upstream.collect(AppOpenedForegroundFilterCollector(collector))
    }
}
