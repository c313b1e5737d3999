package org.belrelix.wtplant.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.koin.core.context.GlobalContext
import stubserver.RemoteConfig

/**
 * Sets the stub server's Remote Config [values] and starts the program again as a new process
 * would (the Application that Robolectric made before the test found no stub server up to fetch
 * from): the Application's start fetches and activates them; waits until that fetch is done, as the
 * start's splash does.
 */
fun restartWithRemoteConfig(vararg values: Pair<String, String>) {
    values.forEach { (key, value) -> RemoteConfig.set(key, value) }
    val app = ApplicationProvider.getApplicationContext<Application>()
    stopApp()
    (app as WTPlantApplication).onCreate()
    val config = GlobalContext.get().get<IRemoteConfigRepository>()
    awaitUntil("the remote config is fetched") { config.isInitialized.value }
}
