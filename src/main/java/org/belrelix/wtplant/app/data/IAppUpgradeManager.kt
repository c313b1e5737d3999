/*
 * Exposes the saved and installed versions, the upgrade-state stream, and checkUpgrade, which
 * starts the check.
 */
package org.belrelix.wtplant.app.data

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.view.util.AppVersion

interface IAppUpgradeManager {

    val previousAppVersion: AppVersion

    val appVersion: AppVersion

    val appUpgradeState: Flow<AppUpgradeState>

    fun checkUpgrade()
}
