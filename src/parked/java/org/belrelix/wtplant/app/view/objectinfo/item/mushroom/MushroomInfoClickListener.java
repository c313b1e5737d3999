/*
 * Sends each click to one of two static MushroomInfoFragment handlers, passing along the held
 * fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom;

import android.view.View;

public final class MushroomInfoClickListener implements View.OnClickListener {
    public final MushroomInfoFragment fragment;
    public final int index;

    public MushroomInfoClickListener(MushroomInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MushroomInfoFragment arg0 = this.fragment;
        // Only index 0 reaches onBackClicked. Every other index, such as 1 or -1, is handled by
        // onShareClicked.
        switch (i) {
            case 0:
                MushroomInfoFragment.onBackClicked(arg0, view);
                break;
            default:
                MushroomInfoFragment.onShareClicked(arg0, view);
                break;
        }
    }
}
