/*
 * Declares what the guide screen needs from its view model: a state flow of guide data plus
 * callbacks for navigation, content load outcome and scroll-to-top.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.model.GuideData

interface ObjectInfoV21GuideState {
    val guideDataFlow: StateFlow<DataResult<GuideData>>
    fun navigateToDisease(disease: Disease)
    fun navigateToError(error: Throwable)
    fun onContentLoaded()
    fun onContentSomeError()
    fun onScrollToTop()
}
