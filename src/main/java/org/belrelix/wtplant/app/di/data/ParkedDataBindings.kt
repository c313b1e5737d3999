package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.repository.AppWidgetRepositoryImpl
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The definitions of the data Koin modules (DataModule, LocalDataSourcesModuleKt,
 * RemoteDataSourcesModule, RepositoriesModuleKt) taken out of them, word for word, while the
 * classes they build stay parked. Each goes back to its module when its class compiles:
 * - AppWidgetRepositoryImpl: needs the app.widget providers (widget area);
 */
fun Module.parkedRepositoriesModuleDefinitions() {
    // Built with the application context like the push definition above, since the instance lives
    // as long as the container.
    single<IAppWidgetRepository> { AppWidgetRepositoryImpl(androidContext(), get()) }
}
