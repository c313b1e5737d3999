package inappupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import org.belrelix.wtplant.app.providers.IActivityProvider
import timber.log.Timber

/**
 * The app's wrapper over Play's in-app updates (AppUpdateManager): reports an available update,
 * starts a flexible update from the current activity, and passes the download's progress and
 * completion to the listeners set here.
 */
class UpdateProvider(
    context: Context,
    private val activityProvider: IActivityProvider
) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    var downloadProgressListener: DownloadProgressListener? = null
    var downloadCompleteListener: DownloadCompleteListener? = null

    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING ->
                downloadProgressListener?.onDownloadProgress(state.bytesDownloaded(), state.totalBytesToDownload())
            InstallStatus.DOWNLOADED -> downloadCompleteListener?.onCompleteDownload()
            else -> Unit
        }
    }

    init {
        appUpdateManager.registerListener(installStateUpdatedListener)
    }

    /**
     * Tells the listener the version code, priority and staleness of an available update; nothing
     * is told when there is none or the store cannot be asked.
     */
    fun checkUpdateInfo(listener: UpdateListener) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    listener.onReceiveUpdateInfo(
                        info.availableVersionCode(),
                        info.updatePriority(),
                        info.clientVersionStalenessDays() ?: 0
                    )
                }
            }
            .addOnFailureListener { Timber.d(it, "checkUpdateInfo") }
    }

    /**
     * Starts a flexible update when one is available and an activity is there to show the flow.
     */
    fun checkForUpdates() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                val activity = activityProvider.provideActivity() ?: return@addOnSuccessListener
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                }
            }
            .addOnFailureListener { Timber.d(it, "checkForUpdates") }
    }

    /** Installs a downloaded update (the app restarts). */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
