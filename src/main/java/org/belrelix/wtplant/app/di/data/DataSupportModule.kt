package org.belrelix.wtplant.app.di.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.belrelix.wtplant.app.DispatchersProvider
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.AssetsHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * What the data modules take from the application without binding it themselves (the app module
 * that bound these is not in the tree): the application's coroutine scope, the dispatchers, the
 * preferences DataStore of every prefs data source, the assets helper and WorkManager. The Json
 * the prefs data sources call jsonMapper comes from the API module.
 */
val dataSupportModule = module {
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) } onClose { it?.cancel() }
    single<IDispatchersProvider> { DispatchersProvider() }
    single { AssetsHelper(androidContext()) }
    single<WorkManager> { WorkManager.getInstance(androidContext()) }

    // The DataStore runs in its own scope, ended with the container, so a new container (a new
    // test's Application) can open the file again.
    single(named(DATA_STORE_SCOPE)) { CoroutineScope(SupervisorJob() + Dispatchers.IO) } onClose { it?.cancel() }
    single<DataStore<Preferences>> {
        PreferenceDataStoreFactory.create(scope = get(named(DATA_STORE_SCOPE))) {
            androidContext().preferencesDataStoreFile(PREFERENCES_NAME)
        }
    }
}

private const val DATA_STORE_SCOPE = "dataStoreScope"
private const val PREFERENCES_NAME = "wtplant_preferences"
