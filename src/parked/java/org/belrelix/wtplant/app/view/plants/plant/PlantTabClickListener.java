/*
 * Shares one click listener class between the plant tab's add-plant button and the weather banner,
 * keeping the target as a plain Object that each case casts to the type its handler needs.
 */
package org.belrelix.wtplant.app.view.plants.plant;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PlantTabClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    /**
     * Must be a PlantTabFragment for case 0 and a Function0 for any other id, or the cast throws
     * ClassCastException at click time rather than at construction.
     */
    public final Object target;

    public PlantTabClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlantTabFragment.handleAddPlantClick((PlantTabFragment) obj, view);
                return;
            default:
                PlantsListAdapter.PlantViewHolder.WeatherBannerViewHolder.onBannerClick((Function0) obj, view);
                return;
        }
    }
}
