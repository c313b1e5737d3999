/*
 * Registers Koin singletons for the app's preference-backed data sources, each bound to its
 * interface so callers request the interface and receive the concrete class. The full function
 * first calls the light function. The light function creates one DataStore from the Android
 * context and registers the language, reminders, vacation mode and push notification sources.
 * Every other source then takes that same DataStore through get(), so all preference sources read
 * and write one shared store. Two sources also need a jsonMapper, and the settings source needs
 * the language source, so those definitions depend on what else is loaded into the Koin
 * application.
 */
package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.datasources.local.prefs.BasePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.BillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.CameraPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.CapiPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.DiagnosticPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.DynamicSubscriptionPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.FirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.GuidesPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.HtmlBannersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICapiPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDiagnosticPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IGuidesPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IHtmlBannersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IInterviewPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILangPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILightMeterPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IPotMeterPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILimitsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.INotificationLogPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IPushNotificationsPrefsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IRemindersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.ISettingsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IUnitSystemPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IUserConsentDebugPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IVacationModePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IWeatherPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.InterviewPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.LangPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.LightMeterPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.PotMeterPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.LimitsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.NotificationLogPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.PushNotificationsPrefsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.RemindersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.SettingsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.UserConsentDebugPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.VacationModePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.WeatherPrefsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds

fun Module.prefsDataSourcesModuleDependencies() {
    // Calling this first registers the shared DataStore and ILangPrefsDataSource. Every dataStore
    // = get() below resolves to that DataStore, and the settings source takes its
    // langPrefsDataSource from there. Without this call, none of these definitions can be built
    // unless another module registers those types.
    prefsDataSourcesModuleDependenciesLight()
    // Each single is built the first time it is requested and then reused for the life of the Koin
    // application. The order of definitions in this function therefore does not decide when a
    // source is created.
    single<IFirstLaunchPrefsDataSource> {
        FirstLaunchPrefsDataSource(
            dataStore = get()
        )
    }
    single<IBillingPrefsDataSource> {
        BillingPrefsDataSource(
            dataStore = get()
        )
    }
    single<ICameraPrefsDataSource> {
        CameraPrefsDataSource(
            dataStore = get()
        )
    }
    single<IGuidesPrefsDataSource> {
        GuidesPrefsDataSource(
            dataStore = get()
        )
    }
    // jsonMapper is not registered in this file, so another module loaded into the same Koin
    // application must provide it.
    single<IConsultationsPrefsDataSource> {
        ConsultationsPrefsDataSource(
            dataStore = get(),
            jsonMapper = get(),
        )
    }
    single<IDiagnosticPrefsDataSource> {
        DiagnosticPrefsDataSource(dataStore = get())
    }
    single<IDynamicSubscriptionPrefsDataSource> {
        DynamicSubscriptionPrefsDataSource(dataStore = get())
    }
    // The binds clause registers this one instance under IUnitSystemPrefsDataSource as well. A
    // request for either interface returns the same object, so settings and unit system values
    // come from a single source. The langPrefsDataSource argument is resolved by type from the
    // ILangPrefsDataSource definition in the light function.
    single<ISettingsPrefsDataSource> {
        SettingsPrefsDataSource(
            dataStore = get(),
            langPrefsDataSource = get()
        )
    } binds arrayOf(IUnitSystemPrefsDataSource::class)
    single<ICapiPrefsDataSource> {
        CapiPrefsDataSource(
            dataStore = get()
        )
    }
    single<ILightMeterPrefsDataSource> {
        LightMeterPrefsDataSource(
            dataStore = get()
        )
    }
    single<IPotMeterPrefsDataSource> {
        PotMeterPrefsDataSource(
            dataStore = get()
        )
    }
    single<IContentPrefsDataSource> {
        ContentPrefsDataSource(
            dataStore = get()
        )
    }
    single<ILimitsPrefsDataSource> {
        LimitsPrefsDataSource(
            dataStore = get()
        )
    }
    single<IInterviewPrefsDataSource> {
        InterviewPrefsDataSource(
            dataStore = get()
        )
    }
    // Like the consultations source, this needs a jsonMapper from outside this file.
    single<IWeatherPrefsDataSource> {
        WeatherPrefsDataSource(
            dataStore = get(),
            jsonMapper = get(),
        )
    }
    single<INotificationLogPrefsDataSource> {
        NotificationLogPrefsDataSource(
            dataStore = get()
        )
    }
    single<IUserConsentDebugPrefsDataSource> {
        UserConsentDebugPrefsDataSource(
            dataStore = get()
        )
    }
    single<IHtmlBannersPrefsDataSource> {
        HtmlBannersPrefsDataSource(
            dataStore = get()
        )
    }
}

/**
 * Registers the DataStore and the four sources the full function also relies on. It can be loaded
 * alone to get a smaller graph in which the other interfaces from the full function have no
 * definition.
 */
fun Module.prefsDataSourcesModuleDependenciesLight() {
    // This definition has no type argument, so Koin registers it under whatever type
    // createDataStore returns. Every dataStore = get() in both functions resolves by that type.
    // Because it is a single, all sources share one store instance. androidContext() works only if
    // the Koin application was started with an Android context; otherwise resolving the DataStore
    // fails.
    single { BasePrefsDataSource.DataStoreFactory.createDataStore(androidContext()) }
    // This language source is also what the settings source in the full function receives, so a
    // single language source instance serves both.
    single<ILangPrefsDataSource> {
        LangPrefsDataSource(
            dataStore = get()
        )
    }
    single<IRemindersPrefsDataSource> {
        RemindersPrefsDataSource(
            dataStore = get()
        )
    }
    single<IVacationModePrefsDataSource> {
        VacationModePrefsDataSource(
            dataStore = get()
        )
    }
    // This source sits in the light set, so it is resolvable even when only
    // prefsDataSourcesModuleDependenciesLight is loaded, unlike the billing, settings or weather
    // sources.
    single<IPushNotificationsPrefsLocalDataSource> {
        PushNotificationsPrefsLocalDataSource(
            dataStore = get()
        )
    }
}
