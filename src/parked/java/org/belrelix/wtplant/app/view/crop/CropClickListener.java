/*
 * Routes clicks on the crop screen to one of three static CropFragment handlers by the id fixed at
 * construction, passing the fragment and clicked view.
 */
package org.belrelix.wtplant.app.view.crop;

import android.view.View;

public final class CropClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    public final CropFragment fragment;

    public CropClickListener(CropFragment cropFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = cropFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        CropFragment cropFragment = this.fragment;
        // Ids 0 and 1 map to their own handlers, while 2 and any other value, such as 5, reach
        // onButton2Clicked.
        switch (actionId) {
            case 0:
                CropFragment.onButton0Clicked(cropFragment, view);
                return;
            case 1:
                CropFragment.onButton1Clicked(cropFragment, view);
                return;
            default:
                CropFragment.onButton2Clicked(cropFragment, view);
                return;
        }
    }
}
