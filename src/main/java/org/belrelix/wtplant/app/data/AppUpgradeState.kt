/*
 * Lists the upgrade outcomes the manager emits: Steady is the starting value, and only Upgraded
 * carries data.
 */
package org.belrelix.wtplant.app.data

import org.belrelix.wtplant.app.view.util.AppVersion

sealed interface AppUpgradeState {
    data object Steady : AppUpgradeState
    data object FirstStart : AppUpgradeState

    data class Upgraded(
        val newVersion: AppVersion
    ) : AppUpgradeState
}
