/*
 * Handles the disease list's actions for DiseaseListFragment: back, cancel and row taps all go
 * through a Router that the fragment sets only while its view exists. Every navigation uses a safe
 * call, so with no router set the actions do nothing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.selected

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import org.belrelix.wtplant.api.response.Disease
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.info.DiseaseInfoFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class DiseaseListViewModel(
    private val analytics: Analytics,
) : ViewModel(), DiseaseListFragment.Adapter.ItemClickListener {

    /**
     * Written by DiseaseListFragment in onViewCreated and set to null in onDestroyView.
     */
    var router: Router? = null

    init {
        // The event is picked but not reported
        val event = AnalyticsEvent.VIEW_RESULT_DISEASES
    }

    fun onBackClicked() {
        val event = AnalyticsEvent.ACTION_BACK_RESULT_DISEASES
        router?.back()
    }

    fun onCancelClicked() {
        val event = AnalyticsEvent.ACTION_CANCEL_RESULT_DISEASES
        router?.run {
            // Cancel tries back(R.id.objectInfoV2Fragment) first. If that returns false it tries
            // captureFragment, and if that also returns false it goes back to diagnosingFragment;
            // the last result is ignored.
            if (!back(R.id.objectInfoV2Fragment) && !back(R.id.captureFragment)) {
                back(R.id.diagnosingFragment)
            }
        }
    }

    override fun onItemClicked(item: Disease) {
        val event = AnalyticsEvent.VIEW_DESCRIBE_DISEASES
        // The tapped Disease goes under DiseaseInfoFragment.ITEM_KEY, which that fragment reads
        // with getSerializable in onCreate.
        router?.navigate(
            resId = R.id.action_diseaseListFragment_to_diseaseInfoFragment,
            args = bundleOf(
                DiseaseInfoFragment.ITEM_KEY to item,
            )
        )
    }

}
