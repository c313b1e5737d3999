/*
 * Backs the tutorial's simulated camera screen. It exposes the tutorial video URI and reports the
 * tutorial view once per view model instance. On capture it reports the hint action and moves to
 * the simulated loading screen through the router the fragment sets.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial

import android.net.Uri

import androidx.lifecycle.ViewModel

import g.r.b0

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TutorialContentProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class FakeCameraViewModel(
    tutorialContentProvider: TutorialContentProvider,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Holds the URI read once from the provider at construction.
     */
    val videoUri: b0<Uri> = b0(tutorialContentProvider.getTutorialVideoUri())
    var router: Router? = null

    init {
        analytics.report(AnalyticsEvent.VIEW_TUTORIAL)
    }

    fun onCapture() {
        analytics.report(AnalyticsEvent.ACTION_HINT_CAMERA)
        // Skipped if no router is attached, but the analytics event is still reported.
        router?.navigate(R.id.action_fakeCameraFragment_to_fakeLoadingFragment)
    }

}
