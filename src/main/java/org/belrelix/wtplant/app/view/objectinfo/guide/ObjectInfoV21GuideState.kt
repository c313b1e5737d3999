/*
 * Shared guide state exposed to the guide's child screens: the current guide and its type as
 * StateFlows (null until known), callbacks that report whether content loaded or failed, and
 * navigation requests to plants, diseases, videos, URLs, errors, the light meter and explore.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video

interface ObjectInfoV21GuideState {
    val guideData: StateFlow<Guide?>
    val guideType: StateFlow<ObjectGuideType?>

    fun onContentLoaded()
    fun onContentSomeError()

    fun navigateToPlant(serverObjectId: String)
    fun navigateToDisease(diseaseId: String)
    fun navigateToVideo(video: Video)
    fun navigateToOpenUrl(url: String)
    fun navigateToError(error: Throwable?)
    fun navigateToLightMeter()
    fun navigateToExplore()
    fun navigateToExploreDailyInsight(contentId: String)
}
