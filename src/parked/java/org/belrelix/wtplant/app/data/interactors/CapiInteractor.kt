/*
 * Links attribution results to CAPI reporting through saved data. A deep-link value is saved
 * through the repository. Later attribution or purchase callbacks read that saved data and enqueue
 * WorkManager requests to send it. Each callback returns at once and runs its work in a coroutine
 * on the IO dispatcher, so callbacks are not ordered against each other. A purchase handled before
 * the deep link is saved sends nothing.
 */
package org.belrelix.wtplant.app.data.interactors

import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.capi.CapiSavingData
import org.belrelix.wtplant.app.data.workers.capi.SendCapiPurchaseWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiSubmitApplicationWorker
import org.belrelix.wtplant.app.repository.ICapiRepository

class CapiInteractor(
    private val workManager: WorkManager,
    private val capiRepository: ICapiRepository,
) : ICapiInteractor {
    /**
     * One shared parent job for every launched coroutine; nothing here cancels it.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onConversationDataResult(data: Map<String, Any?>) {
        scope.launch {
            // Saved CAPI data is only kept for non-organic installs
            val organic = data[ORGANIC_STATUS_FIELD_NAME]
            if (organic != NON_ORGANIC_STATUS_VALUE_NAME) {
                capiRepository.removeCapiData()
                return@launch
            }

            // Comparing with true makes a missing or non-Boolean value count as not first launch,
            // so nothing is sent.
            val isFirstLaunch = data[IS_FIRST_LAUNCH_FIELD_NAME] == true
            if (!isFirstLaunch) return@launch

            // Only a CapiData result holds something to send; any other CapiSavingData variant is
            // skipped.
            val savingData = capiRepository.getCapiData()
            if (savingData is CapiSavingData.CapiData) {
                val request = SendCapiSubmitApplicationWorker.createWorkRequest(savingData.data)
                workManager.enqueue(request)
            }
        }
    }

    override fun onDeepLinkResult(deepLinkValue: String?) {
        // A null deep-link value is ignored and leaves any previously saved data untouched.
        deepLinkValue?.let {
            scope.launch {
                capiRepository.saveCapiData(it)
            }
        }
    }

    override fun onPurchaseEvent(price: Double, currency: String) {
        scope.launch {
            val savingData = capiRepository.getCapiData()
            if (savingData is CapiSavingData.CapiData) {
                val request = SendCapiPurchaseWorker.createWorkRequest(savingData.data, price, currency)
                workManager.enqueue(request)
            }
        }
    }

    companion object {
        private const val IS_FIRST_LAUNCH_FIELD_NAME = "is_first_launch"
        private const val ORGANIC_STATUS_FIELD_NAME = "af_status"
        private const val NON_ORGANIC_STATUS_VALUE_NAME = "Non-organic"
    }
}
