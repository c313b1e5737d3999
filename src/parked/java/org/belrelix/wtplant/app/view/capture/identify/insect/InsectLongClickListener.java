/*
 * Long-click listener shared by four identification fragments and a plant list view holder: the id
 * decides how the untyped receiver and argument are cast and which static handler receives them
 * along with the pressed view. The handler's boolean return is passed back unchanged as the
 * onLongClick result, which tells Android whether the long click was consumed.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment;
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment;
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneFragment;
import org.belrelix.wtplant.app.view.plants.plant.PlantsListAdapter;

public final class InsectLongClickListener implements View.OnLongClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    /**
     * Must match the id: the insect, mushroom, plant or stone fragment for ids 0 to 3, and a
     * CommonPlantViewHolder otherwise; a mismatch throws ClassCastException.
     */
    public final Object receiver;
    /**
     * A List for ids 0 to 3 and a Function1 for every other id, so a caller must pair the id and
     * the argument type correctly.
     */
    public final Object argument;

    public InsectLongClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.id) {
            case 0:
                return CaptureIdentifyInsectFragment.onCaptureLongClick$lambda$12(
                        (CaptureIdentifyInsectFragment) this.receiver, (List) this.argument, view);
            case 1:
                return CaptureIdentifyMushroomFragment.onCaptureLongClick(
                        (CaptureIdentifyMushroomFragment) this.receiver, (List) this.argument, view);
            case 2:
                return CaptureIdentifyPlantFragment.onIdentifyTestErrorLongClick(
                        (CaptureIdentifyPlantFragment) this.receiver, (List) this.argument, view);
            case 3:
                return CaptureIdentifyStoneFragment.onIdentifyTestErrorLongClick(
                        (CaptureIdentifyStoneFragment) this.receiver, (List) this.argument, view);
            default:
                return PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder.onForegroundLongClick(
                        (PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder) this.receiver,
                        (Function1) this.argument, view);
        }
    }
}
