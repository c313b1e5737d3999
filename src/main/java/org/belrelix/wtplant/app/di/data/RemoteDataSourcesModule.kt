/*
 * Registers the app's remote data sources as Koin singletons, each bound to its interface type so
 * consumers depend on the interface rather than the concrete class. The two extension functions
 * build on each other. The full set first calls the light set, then adds the remaining bindings.
 * Each binding's constructor arguments come from Koin's get(), which resolves them by parameter
 * type from other modules when the instance is first requested.
 */
package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.datasources.remote.DateRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.vacationmode.IVacationModeRemotePdfDataSource
import org.belrelix.wtplant.app.data.datasources.remote.vacationmode.VacationModeRemotePdfDataSource
import org.belrelix.wtplant.app.data.datasources.remote.IDateRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.IImageRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.IPushNotificationsTokenRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.ImageRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.PushNotificationsTokenRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.auth.AuthRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.auth.IAuthRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.billing_server.BillingServerRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.billing_server.IBillingServerRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.BookmarksRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.IBookmarksRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.capi.CapiRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.capi.ICapiRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.consultation.INewConsultationRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.consultation.NewConsultationRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.content.ContentRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.dymanic_data.DynamicDataRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.dymanic_data.IDynamicDataRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.favorites.FavoritesRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.favorites.IFavoritesRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.feedback.IUserFeedbackRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.feedback.UserFeedbackRemoteDataSourceImpl
import org.belrelix.wtplant.app.data.datasources.remote.history.IRecognitionHistoryRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.history.RecognitionHistoryRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.html_banners.HtmlBannersConfigRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.html_banners.IHtmlBannersConfigRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.object_info.IObjectInfoRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.object_info.ObjectInfoRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.reminders.IRemindersRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.reminders.RemindersRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.recognition.IRecognitionRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.recognition.RecognitionRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.search.ISearchRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.search.SearchRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.subs.IUserSubsRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.subs.UserSubsRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.survey.ISurveyRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.survey.SurveyRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.water_calculator.IWaterCalculatorRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.water_calculator.WaterCalculatorRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.weather.IWeatherRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.weather.WeatherRemoteDataSource
import org.koin.core.module.Module

/**
 * Adds 21 bindings on top of the 2 from the light set, for 23 in total. A module should use either
 * this function or the light one, since this one already includes the light bindings.
 */
fun Module.remoteDataSourcesModuleDependencies() {
    // Called first so the reminders and push-token bindings are part of every full setup. Dropping
    // this line would leave those two interfaces unresolvable wherever only the full set is
    // installed.
    remoteDataSourcesModuleDependenciesLight()

    // Koin builds a single definition once, on its first lookup, and returns the same instance
    // afterwards. A get() with no matching definition therefore fails only when this data source
    // is first requested, not when the module is loaded.
    single<IAuthRemoteDataSource> { AuthRemoteDataSource(get(), get()) }
    single<IRecognitionRemoteDataSource> { RecognitionRemoteDataSource(get()) }
    single<IRecognitionHistoryRemoteDataSource> { RecognitionHistoryRemoteDataSource(get()) }
    // Each get() is resolved independently by the type of the matching constructor parameter. Two
    // get() calls can therefore yield two different dependencies, and their order must follow the
    // constructor's parameter order.
    single<IImageRemoteDataSource> { ImageRemoteDataSource(get(), get()) }
    single<IDateRemoteDataSource> { DateRemoteDataSource(get()) }
    single<IObjectInfoRemoteDataSource> { ObjectInfoRemoteDataSource(get()) }
    single<IDynamicDataRemoteDataSource> { DynamicDataRemoteDataSource(get()) }
    single<ISearchRemoteDataSource> { SearchRemoteDataSource(get()) }
    single<IFavoritesRemoteDataSource> { FavoritesRemoteDataSource(get()) }
    single<IBookmarksRemoteDataSource> { BookmarksRemoteDataSource(get()) }
    // The type parameter in single<...> is the only type registered. Requesting
    // CapiRemoteDataSource directly instead of ICapiRemoteDataSource would not resolve from this
    // definition.
    single<ICapiRemoteDataSource> { CapiRemoteDataSource(get(), get()) }
    single<INewConsultationRemoteDataSource> { NewConsultationRemoteDataSource(get()) }
    single<IContentRemoteDataSource> { ContentRemoteDataSource(get()) }
    single<ISurveyRemoteDataSource> { SurveyRemoteDataSource(get()) }
    single<IWeatherRemoteDataSource> { WeatherRemoteDataSource(get(), get()) }
    single<IHtmlBannersConfigRemoteDataSource> { HtmlBannersConfigRemoteDataSource(get()) }
    single<IBillingServerRemoteDataSource> { BillingServerRemoteDataSource(get()) }
    // The interface and implementation live in the vacationmode package. Their names end in
    // PdfDataSource rather than the RemoteDataSource pattern used by the other entries.
    single<IVacationModeRemotePdfDataSource> { VacationModeRemotePdfDataSource(get(), get()) }
    single<IWaterCalculatorRemoteDataSource> { WaterCalculatorRemoteDataSource(get()) }
    // The implementation class carries an Impl suffix, unlike its neighbours. Only the interface
    // type is bound, so callers still request IUserFeedbackRemoteDataSource.
    single<IUserFeedbackRemoteDataSource> { UserFeedbackRemoteDataSourceImpl(get()) }
    single<IUserSubsRemoteDataSource> { UserSubsRemoteDataSource(get()) }
}

/**
 * Holds only two bindings, so it can be installed on its own where the rest of the remote data
 * sources are not wanted. The full set reuses it instead of repeating these lines.
 */
fun Module.remoteDataSourcesModuleDependenciesLight() {
    single<IRemindersRemoteDataSource> { RemindersRemoteDataSource(get()) }
    // Like the reminders binding, it takes one dependency resolved by type. That dependency must
    // be defined in whichever module setup installs this light set.
    single<IPushNotificationsTokenRemoteDataSource> { PushNotificationsTokenRemoteDataSource(get()) }
}
