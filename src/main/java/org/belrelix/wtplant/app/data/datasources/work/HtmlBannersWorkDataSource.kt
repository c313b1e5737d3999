package org.belrelix.wtplant.app.data.datasources.work

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import org.belrelix.wtplant.html.banner.worker.PrecacheBannerWebViewWorker

class HtmlBannersWorkDataSource(
    private val workManager: WorkManager
) : IHtmlBannersWorkDataSource {
    override fun precacheBannersUrls() {
        // A new request replaces a pending one, so the latest saved URLs are loaded.
        workManager.enqueueUniqueWork(
            PrecacheBannerWebViewWorker.NAME,
            ExistingWorkPolicy.REPLACE,
            PrecacheBannerWebViewWorker.createWorkRequest()
        )
    }
}
