package org.belrelix.wtplant.app.di

import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.worker.PrecacheBannerWebViewWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module

/**
 * The workersModule definition taken out of it, word for word, while its worker stays parked:
 * PrecacheBannerWebViewWorker needs html.banner.di.HtmlBannerComponent, which waits for the HTML
 * banner web view (its commands, models and view model are missing). It goes back to
 * workersModule when the worker compiles.
 */
fun Module.parkedWorkersModuleDefinitions() {
        // This worker takes an unbuilt HtmlBannerComponent.Builder rather than a graph dependency,
        // so each run gets its own builder with logging already turned off.
        worker { params ->
            PrecacheBannerWebViewWorker(
                androidContext(),
                params.get(0),
                HtmlBannerComponent.Builder().setLoggingEnabled(false)
            )
        }
}
