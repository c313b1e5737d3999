/*
 * Gives the how-to-care screen objectInfoData and the scroll event channel of the injected
 * ObjectInfoV2PlantState, and passes guide card clicks straight to that state, keeping no state of
 * its own.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.howtocare

import androidx.lifecycle.ViewModel

import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2PlantState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType

class HowToCareViewModel(
    private val objectInfoV2PlantState: ObjectInfoV2PlantState
) : ViewModel() {

    val objectInfoData = objectInfoV2PlantState.objectInfoData

    val scrollToTopEventChannel = objectInfoV2PlantState.scrollTopTopEventChannel

    fun onGuideCardClicked(guideType: GuideType) {
        objectInfoV2PlantState.onGuideCardClicked(guideType)
    }
}
