/*
 * Passes the shared ObjectInfoState's data flow to the fragment unchanged, and sends wiki button
 * taps to that same state. This way the fragment never reaches ObjectInfoState directly.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData

class PlantProfileV1ViewModel(
    private val objectInfoState: ObjectInfoState,
    private val analyticsRepository: IAnalyticsRepository
): ViewModel() {

    /**
     * Assigned once at construction, so it is the state's own flow object.
     */
    val objectInfoData: Flow<DataResult<ObjectInfoData>> = objectInfoState.objectInfoData
    fun onWikiBtnClicked() {
        val event = AnalyticsEvent.ACTION_ARTICLE_I_BTN
        objectInfoState.onWikiBtnClicked()
    }

}
