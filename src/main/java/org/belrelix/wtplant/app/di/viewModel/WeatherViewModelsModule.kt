/*
 * Registers four weather-screen view models with Koin, each built by constructor injection with
 * its parameters resolved from the Koin container.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityViewModel
import org.belrelix.wtplant.app.view.home.weather.WeatherWidgetViewModel
import org.belrelix.wtplant.app.view.weather.WeatherViewModel
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingsViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, every read builds a new Module instance instead of reusing one.
 */
val weatherViewModelsModule: Module
    get() = module {
        viewModelOf(::WeatherWidgetViewModel)

        viewModelOf(::WeatherAvailabilityViewModel)

        viewModelOf(::WeatherViewModel)

        viewModelOf(::WeatherSettingsViewModel)
    }
