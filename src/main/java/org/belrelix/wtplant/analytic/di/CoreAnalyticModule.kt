/*
 * Registers one Koin singleton per analytics SDK, plus one aggregator built from all four and
 * exposed under both tracker interfaces. Because coreAnalyticModule is a getter, every read builds
 * a new Module. The singletons live in whichever Koin container loads that Module.
 */
package org.belrelix.wtplant.analytic.di

import org.belrelix.wtplant.analytic.qonversion.IQonversionAnalytics
import org.belrelix.wtplant.analytic.qonversion.QonversionAnalytics
import org.belrelix.wtplant.analytic.tracker.AnalyticEventTrackersAggregator
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.analytic.tracker.IUserIdAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.AmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.AppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.GoogleFirebaseAnalytics
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.IGoogleFirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The SDK trackers and the aggregator that every screen tracker sends its events through. Each
 * SDK is set up when its tracker is first resolved.
 */
val coreAnalyticModule: Module
    get() = module {
        // Amplitude and Qonversion take the Application object, while Appsflyer and Firebase take
        // a plain Context.
        single<IAmplitudeAnalytics> { AmplitudeAnalytics(androidApplication(), AMPLITUDE_API_KEY) }
        single<IAppsflyerAnalytics> { AppsflyerAnalytics(androidContext(), APPSFLYER_DEV_KEY) }
        single<IGoogleFirebaseAnalytics> { GoogleFirebaseAnalytics(androidContext()) }
        single<IQonversionAnalytics> { QonversionAnalytics(androidApplication(), QONVERSION_PROJECT_KEY) }
        // Each get() resolves by the parameter's declared interface to the singles above, so the
        // aggregator shares those same instances.
        single {
            // The binds call makes this one instance resolvable as IAnalyticEventTracker and as
            // IUserIdAnalyticEventTracker.
            AnalyticEventTrackersAggregator(
                amplitudeAnalytics = get(),
                appsflyerAnalytics = get(),
                googleFirebaseAnalytics = get(),
                qonversionAnalytics = get()
            )
        } binds arrayOf(IAnalyticEventTracker::class, IUserIdAnalyticEventTracker::class)
    }

/**
 * These keys go to each SDK's constructor and are compile-time constants private to this file.
 */
private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"
private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
private const val QONVERSION_PROJECT_KEY = "YOUR_QONVERSION_PROJECT_KEY"
