package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.debug.DebugViewModel
import org.belrelix.wtplant.app.view.debug.auth.UserAuthSettingsDebugViewModel
import org.belrelix.wtplant.app.view.debug.consent.UserDebugConsentSettingsViewModel
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentDebugViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The debug menu's view models (the menu, environment switch, auth and consent settings); the hub includes it.
 */
val debugViewModelsModule: Module
    get() = module {
        viewModelOf(::DebugViewModel)
        viewModelOf(::EnvironmentDebugViewModel)
        viewModelOf(::UserAuthSettingsDebugViewModel)
        viewModelOf(::UserDebugConsentSettingsViewModel)
    }
