/*
 * Derives a foreground or background state for the app from the lifecycle of `MainActivity` and
 * publishes it as a state flow. It registers activity lifecycle callbacks with the application at
 * construction, so no separate start call is needed. When `MainActivity` starts it is handed to
 * the activity provider installer and the state becomes `FOREGROUND`; when it stops, the installer
 * is cleared and the state becomes `BACKGROUND`. The state stays `NOT_INITIALIZED` until the first
 * `MainActivity` start.
 */
package org.belrelix.wtplant.app.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.managers.IAppStateManager.AppState
import org.belrelix.wtplant.app.providers.IActivityProviderInstaller
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import java.util.concurrent.atomic.AtomicBoolean

class AppStateManager(
    application: Application,
    private val activityProviderInstaller: IActivityProviderInstaller,
) : IAppStateManager,
    LifecycleObserver {
    private val _appState: MutableStateFlow<AppState> = MutableStateFlow(AppState.NOT_INITIALIZED)
    override val appStateUpdates: StateFlow<AppState> = _appState.asStateFlow()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // True from a `VideoActivity` being created until it is destroyed.
            private val nowOpenVideoActivity: AtomicBoolean = AtomicBoolean(false)

            private fun checkIsMain(activity: Activity) = activity is MainActivity
            private fun checkIsVideo(activity: Activity) = activity is VideoActivity
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (checkIsVideo(activity)) nowOpenVideoActivity.set(true)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (checkIsVideo(activity)) nowOpenVideoActivity.set(false)
            }

            // Only `MainActivity` counts; starting any other activity leaves the state and the
            // installed activity unchanged.
            override fun onActivityStarted(activity: Activity) {
                if (checkIsMain(activity)) {
                    activityProviderInstaller.setActivity(activity)
                    _appState.value = AppState.FOREGROUND
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // empty
            }

            override fun onActivityPaused(activity: Activity) {
                // empty
            }

            override fun onActivityStopped(activity: Activity) {
                // While a `VideoActivity` exists, stopping `MainActivity` does not count as going
                // to the background: the activity stays installed and the state stays
                // `FOREGROUND`.
                if (checkIsMain(activity) && !nowOpenVideoActivity.get()) {
                    activityProviderInstaller.clearActivity()
                    _appState.value = AppState.BACKGROUND
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // empty
            }
        })
    }
}
