/*
 * Registers Koin definitions that map each local data source interface to its implementation,
 * split into two extension functions on Module. The light function holds a small core set. The
 * full function first applies that core set and then adds the rest, so a module built from the
 * full function needs no separate light call. Constructor arguments come from get(), which
 * resolves each parameter by type from the same Koin graph, and from androidContext(), which needs
 * Koin to have been started with an Android context. Most entries are single, giving one shared
 * instance per Koin container, while the two factory entries create a fresh instance on each
 * request.
 */
package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.datasources.IResourcesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.ResourcesLocalDataSource

import org.belrelix.wtplant.app.data.datasources.AppInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.AutoStartLocalDataSource
import org.belrelix.wtplant.app.data.datasources.CameraInfoInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.DateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.DeviceInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IAppInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IAutoStartLocalDataSource
import org.belrelix.wtplant.app.data.datasources.ICameraInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IDeviceInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.ILocationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IRecognitionLocalDataSource
import org.belrelix.wtplant.app.data.datasources.ITrustedDateTimeLocalDataSource
import org.belrelix.wtplant.app.data.datasources.LocationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.RecognitionLocalDataSource
import org.belrelix.wtplant.app.data.datasources.TrustedDateTimeLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.billing_server.BillingServerLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.capi.CapiLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.capi.ICapiLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.consultation.INewConsultationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.consultation.NewConsultationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.BookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.ContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.BotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.IBotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.diseases.DiseasesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.diseases.IDiseasesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.diseases.ISymptomsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.diseases.SymptomsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.DynamicDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.dynamic_data.IDynamicDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.FavoritesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.IFavoritesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.folder.FavoriteFoldersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.folder.IFavoriteFoldersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.name.FavoriteRandomNamesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.favorites.name.IFavoriteRandomNamesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.FilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.IFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.IVacationModeFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.guide.GuideLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.guide.IGuideLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.history.AutoDiagnoseAccessLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.history.IAutoDiagnoseAccessLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.history.IRecognitionHistoryLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.history.RecognitionHistoryLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.html_banners.HtmlBannersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.html_banners.IHtmlBannersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.image.IImageLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.image.ImageLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.journal.IJournalRecordsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.journal.JournalRecordsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.lang.ILangLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.lang.LangLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.notification.INotificationLogLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.notification.NotificationLogLocalDataSourceImpl
import org.belrelix.wtplant.app.data.datasources.local.object_info.IObjectInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.object_info.ObjectInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.reminders.IRemindersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.reminders.RemindersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.search.ISearchLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.search.SearchLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.subs.IUserSubsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.subs.UserSubsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.UserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.watering_calculator.IWateringCalculationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.watering_calculator.WateringCalculationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.weather.IWeatherLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.weather.WeatherLocalDataSource
import org.belrelix.wtplant.html.banner.data.precache.HtmlBannerPrecachedStatusLocalDataSource
import org.belrelix.wtplant.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Core definitions usable on their own, for a graph that needs only the date, language, user,
 * subscription, favorites, reminder and device info sources. Applying both this function and the
 * full function to the same module would register these seven types twice.
 */
fun Module.localDataSourcesModuleDependenciesLight() {
    // No constructor arguments, so this entry depends on nothing else in the graph.
    single<IDateLocalDataSource> { DateLocalDataSource() }
    // Each get() takes its type from the matching constructor parameter, so a parameter added to
    // the class needs another get() here. Every parameter type must be registered in some loaded
    // module, or Koin throws when this singleton is first created.
    single<ILangLocalDataSource> { LangLocalDataSource(get(), get()) }
    single<IUserLocalDataSource> { UserLocalDataSource(get(), get()) }
    single<IUserSubsLocalDataSource> { UserSubsLocalDataSource(get()) }
    single<IFavoritesLocalDataSource> { FavoritesLocalDataSource(get()) }
    single<IRemindersLocalDataSource> { RemindersLocalDataSource(get()) }
    // androidContext() returns the context supplied when Koin was started; if none was supplied,
    // creating this instance fails.
    single<IDeviceInfoLocalDataSource> { DeviceInfoLocalDataSource(androidContext()) }
}

/**
 * Full definition set built on top of the light one; only the definitions below are new here.
 */
fun Module.localDataSourcesModuleDependencies() {
    // The full set includes the light definitions
    localDataSourcesModuleDependenciesLight()

    // Like the other single entries, this is created on its first request rather than when the
    // module loads, so a missing dependency shows up only when something first asks for this type.
    single<IAppInfoLocalDataSource> { AppInfoLocalDataSource(get()) }

    single<IAutoStartLocalDataSource> { AutoStartLocalDataSource(androidContext()) }
    single<ICameraInfoLocalDataSource> { CameraInfoInfoLocalDataSource(get()) }
    single<IGuideLocalDataSource> { GuideLocalDataSource(get(), get()) }
    single<IRecognitionLocalDataSource> { RecognitionLocalDataSource(get()) }
    // Four get() calls, one per constructor parameter, each resolved by that parameter's type;
    // changing the constructor's parameter list requires matching changes here.
    single<IImageLocalDataSource> { ImageLocalDataSource(get(), get(), get(), get()) }
    single<IObjectInfoLocalDataSource> { ObjectInfoLocalDataSource(get(), get()) }
    single<IContentLocalDataSource> { ContentLocalDataSource(get(), get()) }

    single<IBookmarksLocalDataSource> { BookmarksLocalDataSource(get(), get()) }
    single<IDynamicDataLocalDataSource> { DynamicDataLocalDataSource(get()) }

    // Built without arguments, like the date source, so it needs nothing else from the graph.
    single<ILocationLocalDataSource> { LocationLocalDataSource() }
    // One FilesLocalDataSource instance is registered under its own class and also bound to both
    // listed interfaces. Code asking for IFilesLocalDataSource and code asking for
    // IVacationModeFilesLocalDataSource therefore receive the same object and share whatever state
    // it holds.
    single { FilesLocalDataSource(get()) } binds arrayOf(
        IFilesLocalDataSource::class,
        IVacationModeFilesLocalDataSource::class
    )

    single<IRecognitionHistoryLocalDataSource> { RecognitionHistoryLocalDataSource(get(), get()) }
    single<IAutoDiagnoseAccessLocalDataSource> { AutoDiagnoseAccessLocalDataSource(get()) }
    single<IJournalRecordsLocalDataSource> { JournalRecordsLocalDataSource(get()) }

    single<IDiseasesLocalDataSource> { DiseasesLocalDataSource(get(), get()) }
    single<ISymptomsLocalDataSource> { SymptomsLocalDataSource(get(), get()) }

    single<ISearchLocalDataSource> { SearchLocalDataSource(get()) }
    single<IFavoriteFoldersLocalDataSource> { FavoriteFoldersLocalDataSource(get()) }
    single<ICapiLocalDataSource> { CapiLocalDataSource(get()) }
    single<INewConsultationLocalDataSource> { NewConsultationLocalDataSource(get(), get()) }
    single<IWeatherLocalDataSource> { WeatherLocalDataSource(get()) }
    single<IHtmlBannersLocalDataSource> { HtmlBannersLocalDataSource(get()) }
    single<IBillingServerLocalDataSource> { BillingServerLocalDataSource(get()) }
    single<IBotanicalDataLocalDataSource> { BotanicalDataLocalDataSource(get(), get()) }
    // A factory rather than a single, so every injection builds a new
    // FavoriteRandomNamesLocalDataSource. Callers should not expect anything set on one instance
    // to appear on another.
    factory<IFavoriteRandomNamesLocalDataSource> { FavoriteRandomNamesLocalDataSource(get()) }
    // Also a factory, giving a new HtmlBannerPrecachedStatusLocalDataSource per request, built
    // from the Android context rather than from other graph entries.
    factory<IHtmlBannerPrecachedStatusLocalDataSource> { HtmlBannerPrecachedStatusLocalDataSource(androidContext()) }
    single<IWateringCalculationLocalDataSource> { WateringCalculationLocalDataSource(get()) }
    // Registered only under the interface type given in angle brackets, so a request for the
    // concrete NotificationLogLocalDataSourceImpl class itself would not resolve.
    single<INotificationLogLocalDataSource> { NotificationLogLocalDataSourceImpl(get(), get()) }
    // Like the other androidContext() entries, this one depends on Koin having been started with a
    // context rather than on other data sources.
    single<ITrustedDateTimeLocalDataSource> { TrustedDateTimeLocalDataSource(androidContext()) }
    // Last definition of the full set. New sources needed only by the full graph go in this
    // function, while ones the light graph also needs belong in the light function, which this
    // function already applies.
    single<IResourcesLocalDataSource> { ResourcesLocalDataSource(androidContext()) }
}
