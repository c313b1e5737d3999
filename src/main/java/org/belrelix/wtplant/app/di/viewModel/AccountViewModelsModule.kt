/*
 * Declares four view models for Koin, each built through its constructor reference, with
 * constructor arguments resolved from the container.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.account.AccountViewModel
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountViewModel
import org.belrelix.wtplant.app.view.notifications.log.NotificationLogViewModel
import org.belrelix.wtplant.app.view.settings.SettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

// A new module is built on every access.
val accountViewModelsModule: Module
    get() = module {
        // Instances are created only when a view model is requested, so every constructor
        // dependency must be declared in a module that is loaded by then.
        viewModelOf(::AccountViewModel)

        viewModelOf(::CaptureAccountViewModel)

        viewModelOf(::SettingsViewModel)

        viewModelOf(::NotificationLogViewModel)
    }
