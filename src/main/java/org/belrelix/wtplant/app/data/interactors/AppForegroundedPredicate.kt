/*
 * Yields true only when the given flag is set and the app state is FOREGROUND.
 */
package org.belrelix.wtplant.app.data.interactors

import org.belrelix.wtplant.app.data.datasources.model.AppState

internal class AppForegroundedPredicate {

    suspend operator fun invoke(value: Boolean, state: AppState): Boolean {
        return value && state == AppState.FOREGROUND
    }
}
