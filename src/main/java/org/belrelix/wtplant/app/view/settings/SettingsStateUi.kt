/*
 * Immutable settings-screen state whose defaults are metric units, English, media saving on,
 * non-premium and mail animation off.
 */
package org.belrelix.wtplant.app.view.settings

import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang

data class SettingsStateUi(
    val selectedUnits: UnitSystem = UnitSystem.METRIC,
    val selectedLang: Lang = Lang.EN,
    val saveMediaFiles: Boolean = true,
    val isPremium: Boolean = false,
    val runMailAnimation: Boolean = false,
)
