package org.belrelix.wtplant.app

import android.app.Application
import com.google.firebase.FirebaseApp
import org.belrelix.wtplant.ads.AdsProperties
import org.belrelix.wtplant.ads.di.adsModule
import org.belrelix.wtplant.api.IApiBaseUrlsProvider
import org.belrelix.wtplant.api.di.ApiModuleProperties
import org.belrelix.wtplant.api.di.apiModule
import org.belrelix.wtplant.app.analytics.AdjustAnalytics
import org.belrelix.wtplant.app.analytics.di.analyticsModule
import org.belrelix.wtplant.app.di.data.dataModule
import org.belrelix.wtplant.app.di.data.dataSupportModule
import org.belrelix.wtplant.app.di.domain.domainModule
import org.belrelix.wtplant.app.di.loggersModule
import org.belrelix.wtplant.app.di.managersModule
import org.belrelix.wtplant.app.di.viewModel.viewModelsModule
import org.belrelix.wtplant.app.di.workersModule
import org.belrelix.wtplant.app.providers.ApiBaseUrlsProvider
import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider
import org.belrelix.wtplant.app.utils.IAppInitializer
import org.belrelix.wtplant.app.utils.logging.CrashlyticsLoggingTree
import org.belrelix.wtplant.billing.di.billingModule
import org.belrelix.wtplant.database.databaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.BuildConfig
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

/**
 * Starts Koin with the modules in the build, then runs the app-wide initializers (IAppInitializer)
 * once per process. Every server URL comes from the one setting R.string.server_url, which points
 * at this machine.
 */
class WTPlantApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The default FirebaseApp, from the google-services values: on a device the manifest's
        // FirebaseInitProvider has made it already (this gives that one); Robolectric creates no
        // content providers.
        FirebaseApp.initializeApp(this)
        Timber.plant(CrashlyticsLoggingTree())
        val serverUrl = getString(R.string.server_url)
        startKoin {
            androidContext(this@WTPlantApplication)
            workManagerFactory()
            properties(
                mapOf(
                    ApiModuleProperties.CDN_URL to serverUrl.trimEnd('/'),
                    ApiModuleProperties.VERSION_NAME to BuildConfig.VERSION_NAME,
                    ApiModuleProperties.SIGNATURE_PUBLIC_KEY to SIGNATURE_PUBLIC_KEY,
                    ApiModuleProperties.SIGNATURE_SECRET_KEY to SIGNATURE_SECRET_KEY,
                    ApiModuleProperties.ENABLE_REQUEST_LOGGING to false,
                    ApiModuleProperties.CAPI_APPLICATION_ID to BuildConfig.APPLICATION_ID,
                    // The support desk is a host of its own, to which the main API's backend token
                    // is not sent (AuthTokenInterceptor adds it only under the main API's URLs):
                    // here the same server under its loopback address.
                    ApiModuleProperties.SUPPORT_BASE_URL to serverUrl.replace("//localhost", "//127.0.0.1"),
                    AdsProperties.APPLOVIN_KEY to "",
                )
            )
            modules(loggersModule, adsModule, analyticsModule, apiModule, databaseModule, dataSupportModule, dataModule, domainModule, workersModule, billingModule, managersModule, viewModelsModule, module {
                single { ApiBaseUrlsProvider(androidContext(), serverUrl) } binds arrayOf(IMutableApiBaseUrlsProvider::class, IApiBaseUrlsProvider::class)
            })
        }.koin.getAll<IAppInitializer>().forEach { it.onCreate(this) }
        AdjustAnalytics(this)
    }

    companion object {
        /**
         * The request-signing key pair the local server (stubs/server) checks x-signature with.
         */
        private const val SIGNATURE_PUBLIC_KEY = "local"
        private const val SIGNATURE_SECRET_KEY = "local-signature-secret"
    }
}
