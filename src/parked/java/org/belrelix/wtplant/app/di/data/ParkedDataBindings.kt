package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.datasources.work.HtmlBannersWorkDataSource
import org.belrelix.wtplant.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.belrelix.wtplant.app.data.repository.AppWidgetRepositoryImpl
import org.belrelix.wtplant.app.data.repository.RecognitionRepositoryImpl
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.belrelix.wtplant.app.repository.IRecognitionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The definitions of the data Koin modules (DataModule, LocalDataSourcesModuleKt,
 * RemoteDataSourcesModule, RepositoriesModuleKt) taken out of them, word for word, while the
 * classes they build stay parked. Each goes back to its module when its class compiles:
 * - HtmlBannersWorkDataSource: needs html.banner.PrecacheBannerWebViewWorker (HTML banner area);
 * - AppWidgetRepositoryImpl: needs the app.widget providers (widget area);
 * - RecognitionRepositoryImpl: missing, and the recognition models its interface names
 *   (ImageSide, RecognizeState, Plant/Stone/InsectsRecognitionResult) exist nowhere; nothing in
 *   the tree calls IRecognitionRepository yet (its caller, the missing RecognitionInteractor, is
 *   in the interactors area). Its data sources (RecognitionLocalDataSource,
 *   RecognitionRemoteDataSource, ImageRemoteDataSource) are on main and bound.
 */
fun Module.parkedDataModuleDefinitions() {
    single<IHtmlBannersWorkDataSource> { HtmlBannersWorkDataSource(get()) }
}

fun Module.parkedRepositoriesModuleDefinitions() {
    // This singleton and everything it depends on are built the first time the recognition
    // repository is injected. A cycle between definitions only shows up as a failure at that
    // point.
    single<IRecognitionRepository> { RecognitionRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Built with the application context like the push definition above, since the instance lives
    // as long as the container.
    single<IAppWidgetRepository> { AppWidgetRepositoryImpl(androidContext(), get()) }
}
