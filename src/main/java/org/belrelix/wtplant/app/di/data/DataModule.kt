/*
 * Builds the full and light Koin modules for the data layer. Each module calls Module extension
 * functions that register groups of local, preference, remote and repository dependencies, and
 * each finishes with the same image utilities. Only the full module also binds the Works data
 * sources, the preferences manager, the gallery provider and the banner source directly. Koin
 * creates a single on first lookup, so the order of declarations inside a module does not change
 * which instance `get()` returns.
 */
package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.BookmarksWorksDataSource
import org.belrelix.wtplant.app.data.datasources.IBookmarksWorksDataSource
import org.belrelix.wtplant.app.data.datasources.IPlantsWorksDataSource
import org.belrelix.wtplant.app.data.datasources.PlantsWorksDataSource
import org.belrelix.wtplant.app.data.datasources.work.HtmlBannersWorkDataSource
import org.belrelix.wtplant.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.belrelix.wtplant.app.data.utils.BitmapLoader
import org.belrelix.wtplant.app.data.utils.IBitmapLoader
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import org.belrelix.wtplant.app.data.utils.IImageSizeUtils
import org.belrelix.wtplant.app.data.utils.ImageCropUtils
import org.belrelix.wtplant.app.data.utils.ImageSizeUtils
import org.belrelix.wtplant.app.view.support.GalleryImageProvider
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every group uses its Light helper here except the image utilities, which come from the same
 * helper as in the full module.
 */
val dataModuleLight = module {
    localDataSourcesModuleDependenciesLight()
    prefsDataSourcesModuleDependenciesLight()
    remoteDataSourcesModuleDependenciesLight()
    repositoriesModuleDependenciesLight()
    dataUtilsModuleDependencies()
}

val dataModule = module {
    localDataSourcesModuleDependencies()
    prefsDataSourcesModuleDependencies()
    remoteDataSourcesModuleDependencies()
    repositoriesModuleDependencies()

    // Only the full module registers these Works data sources, so anything resolving them
    // fails when just dataModuleLight is loaded.
    single<IPlantsWorksDataSource> { PlantsWorksDataSource(get(), get()) }
    single<IBookmarksWorksDataSource> { BookmarksWorksDataSource(get(), get()) }
    single { SharedPreferencesManager(androidContext(), get()) }
    single<IGalleryImageProvider> { GalleryImageProvider(get()) }
    single<IHtmlBannersWorkDataSource> { HtmlBannersWorkDataSource(get()) }

    dataUtilsModuleDependencies()
}

private fun Module.dataUtilsModuleDependencies() {
    // `androidContext()` throws unless a context was given to Koin at startup.
    single<IBitmapLoader> { BitmapLoader(context = androidContext()) }
    single<IImageSizeUtils> { ImageSizeUtils() }
    // `get()` returns the single `IImageSizeUtils` bound above, so crop and size utilities share
    // one instance.
    single<IImageCropUtils> { ImageCropUtils(imageSizeUtils = get()) }
}
