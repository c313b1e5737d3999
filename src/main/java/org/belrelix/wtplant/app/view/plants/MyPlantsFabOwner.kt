package org.belrelix.wtplant.app.view.plants

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi

/** The my plants screen that holds the one FAB its sub-tabs share. */
interface MyPlantsFabOwner {
    val fab: ExtendedFloatingActionButton

    /** The sub-tab's handler of a FAB click while that sub-tab is shown. */
    fun setFabClickListener(tab: MyPlantsTabUi, onClickListener: View.OnClickListener)
}
