/*
 * Simulates the tutorial's search. The tutorial response supplies the image URL for the fragment,
 * and three seconds after construction the view model opens the object info screen with that same
 * response. Navigation goes through router, which the fragment must set before the delay ends.
 */
package org.belrelix.wtplant.app.view.tutorial

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.model.TutorialContentProvider
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2Params
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.fullCdnUrl

class FakeLoadingViewModel(
    private val tutorialContentProvider: TutorialContentProvider,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    /**
     * Emits once, when first observed. The value is null when the response has no image.
     */
    val imageUrl: LiveData<String?> = liveData {
        emit(tutorialContentProvider.getTutorialSearchResponse().image?.fullCdnUrl())
    }

    var router: Router? = null

    init {
        // Simulated loading before the tutorial result is shown
        viewModelScope.launch {
            // If the view model is cleared first, viewModelScope cancels this coroutine.
            delay(3000)
            moveToResults()
        }
    }

    private fun moveToResults() {
        val tutorialSearchResponse = tutorialContentProvider.getTutorialSearchResponse()
        // If router is null when the delay ends, navigation is skipped and never retried.
        router?.navigate(
            R.id.action_fakeLoadingFragment_to_objectInfoV2Fragment,
            bundleOf("object_info_v2_params" to ObjectInfoV2Params.FromTutorial(
                tutorialSearchResponse
            ))
        )
    }

}
