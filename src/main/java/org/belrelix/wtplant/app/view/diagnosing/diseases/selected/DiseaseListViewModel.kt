/*
 * Handles back, cancel and item taps on the disease list by navigating through a router that the
 * fragment sets and clears. Each action picks an analytics event but sends nothing, and each
 * navigation is skipped while the router is null.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.selected

import androidx.core.os.bundleOf
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class DiseaseListViewModel(
    private val analyticsRepository: IAnalyticsRepository
) : BaseViewModel(), DiseaseListFragment.Adapter.ItemClickListener {

    var router: Router? = null

    init {
        // The analytics events are selected but not reported.
        val event = AnalyticsEvent.VIEW_RESULT_DISEASES
    }

    fun onBackClicked() {
        val event = AnalyticsEvent.ACTION_BACK_RESULT_DISEASES
        router?.back()
    }

    fun onCancelClicked() {
        val event = AnalyticsEvent.ACTION_CANCEL_RESULT_DISEASES
        router?.run {
            // Cancel tries object info, then capture, then diagnosing, and stops at the first back
            // call that returns true.
            if (back(R.id.objectInfoFragment)) return
            if (back(R.id.captureFragment)) return
            back(R.id.diagnosingFragment)
        }
    }

    override fun onItemClicked(disease: Disease) {
        val event = AnalyticsEvent.VIEW_DESCRIBE_DISEASES
        // bundleOf accepts only types that a Bundle can hold, so Disease must be one of them, such
        // as a Parcelable.
        router?.navigate(R.id.action_diseaseListFragment_to_diseaseInfoFragment, bundleOf("arg_disease_item" to disease))
    }
}
