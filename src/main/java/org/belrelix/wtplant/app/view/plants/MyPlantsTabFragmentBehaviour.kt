package org.belrelix.wtplant.app.view.plants

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.util.recycler.ExtendedFloatingActionButtonScrollListener

/** A sub-tab of the my plants screen: it shares the parent's view model and FAB. */
interface MyPlantsTabFragmentBehaviour {
    val myPlantsViewModel: MyPlantsViewModel

    /** Scrolls the list to its top when the my plants tab is tapped again while this sub-tab shows. */
    suspend fun collectResetTabScrollStateEvent(fragment: BaseFragment<*>, view: RecyclerView, ui: MyPlantsTabUi) {
        myPlantsViewModel.resetTabScrollStateEvent.collect { tabUi ->
            if (tabUi == ui) view.smoothScrollToPosition(0)
        }
    }

    /** Gives the parent's FAB this sub-tab's click handler; the list's scrolling shrinks and extends it. */
    fun setupFabForTab(fragment: BaseFragment<*>, view: RecyclerView, ui: MyPlantsTabUi, listener: View.OnClickListener) {
        val owner = fragment.parentFragment as MyPlantsFabOwner
        owner.setFabClickListener(ui, listener)
        view.addOnScrollListener(ExtendedFloatingActionButtonScrollListener(owner.fab))
    }
}
