/*
 * Wraps an UpdateProvider to expose in-app update download progress as a StateFlow and to limit
 * how often update checks run. At construction it registers three listeners: received update info
 * stores the version code in prefs, download progress publishes a Downloading percentage and
 * completion publishes Downloaded. init() reads the stored code and, only when one exists, bumps
 * an ask counter and calls checkForUpdates when the counter is a multiple of the ask constant.
 */
package org.belrelix.wtplant.app.data.interactors

import inappupdate.DownloadCompleteListener
import inappupdate.DownloadProgressListener
import inappupdate.UpdateListener
import inappupdate.UpdateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import timber.log.Timber

class InAppUpdateInteractor(
    private val scope: CoroutineScope,
    private val updater: UpdateProvider,
    internal val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource
) : IInAppUpdateInteractor {

    companion object {
        // The update check runs on every 15th ask
        private const val ASK_FOR_UPDATE_COUNT = 15
    }

    /**
     * Stays NoInitialized until the first progress callback arrives.
     */
    private val _updateState = MutableStateFlow<IInAppUpdateInteractor.AppUpdateState>(IInAppUpdateInteractor.AppUpdateState.NoInitialized)
    override val appUpdateState: StateFlow<IInAppUpdateInteractor.AppUpdateState> = _updateState.asStateFlow()

    init {
        updater.checkUpdateInfo(object : UpdateListener {
            override fun onReceiveUpdateInfo(appCode: Int, priority: Int, stalenessDays: Int) {
                Timber.d(
                    "onReceiveUpdateData  code = ${appCode}" +
                            "  priority = ${priority}" +
                            " stalenessDays = $stalenessDays"
                )

                // The prefs write runs in its own coroutine on the IO dispatcher, so the listener
                // callback returns without waiting for it.
                scope.launch(Dispatchers.IO) {
                    firstLaunchPrefsDataSource.setLastUpdateAppVersionCode(appCode)
                }
            }
        })
        updater.downloadProgressListener = object : DownloadProgressListener {
            override fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long) {
                Timber.d("onDownloadProgress bytesDownloaded = " + bytesDownloaded +
                        " , totalBytes = " + totalBytes)
                // Percentage of total, e.g. 512 of 1024 bytes gives 50.0.
                _updateState.value = IInAppUpdateInteractor.AppUpdateState.Downloading((bytesDownloaded.toDouble() / totalBytes.toDouble()) * 100)
            }
        }
        updater.downloadCompleteListener = object : DownloadCompleteListener {
            override fun onCompleteDownload() {
                Timber.d("onCompleteDownload")
                _updateState.value = IInAppUpdateInteractor.AppUpdateState.Downloaded
            }
        }
    }

    override fun init() {
        scope.launch {
            // 503 means no update version code has been stored
            val updateCode = firstLaunchPrefsDataSource.lastUpdateAppVersionCode.firstOrNull() ?: 503
            // Returns before touching the counter, so asks are only counted once the info listener
            // has stored a code; a call that runs before that write finishes is skipped.
            if (updateCode == 503) return@launch

            val updateCount = firstLaunchPrefsDataSource.getAndIncrementInAppUpdateAskCount()
            // A count of 0 or 15 triggers a check, while 1 through 14 do not.
            val isAskMake = updateCount % ASK_FOR_UPDATE_COUNT == 0
            if (isAskMake) {
                updater.checkForUpdates()
            }
        }
    }

    override fun doCompleteUpdate() {
        updater.completeUpdate()
    }
}
