/*
 * Routes each click to one of four static PlantInfoFragment handlers chosen by index, passing
 * along the held fragment and the clicked view, so one listener type can back several buttons.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant;

import android.view.View;

public final class PlantInfoClickListener implements View.OnClickListener {
    public final PlantInfoFragment fragment;
    public final int index;

    public PlantInfoClickListener(PlantInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PlantInfoFragment arg0 = this.fragment;
        // Indices 0, 1 and 2 map to the back, edit and add-to-favorite handlers. Any other value,
        // for example 3 or -1, reaches onShareButtonClick.
        switch (i) {
            case 0:
                PlantInfoFragment.onBackButtonClick(arg0, view);
                break;
            case 1:
                PlantInfoFragment.onEditButtonClick(arg0, view);
                break;
            case 2:
                PlantInfoFragment.onAddToFavoriteButtonClick(arg0, view);
                break;
            default:
                PlantInfoFragment.onShareButtonClick(arg0, view);
                break;
        }
    }
}
