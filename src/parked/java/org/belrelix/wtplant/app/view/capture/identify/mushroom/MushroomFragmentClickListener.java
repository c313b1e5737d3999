/*
 * One click listener class serves several buttons of the mushroom identify fragment. Each instance
 * stores the fragment and a selector number fixed at construction. onClick routes the click to one
 * of the fragment's static handlers, passing the fragment and the clicked view. Which button does
 * what is therefore set by the number the fragment uses when it creates each listener.
 */
package org.belrelix.wtplant.app.view.capture.identify.mushroom;

import android.view.View;

public final class MushroomFragmentClickListener implements View.OnClickListener {
    public final CaptureIdentifyMushroomFragment fragment;
    /**
     * Selector that picks the handler: 0 to 3 map to specific handlers, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int id;

    public MushroomFragmentClickListener(CaptureIdentifyMushroomFragment captureIdentifyMushroomFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyMushroomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        CaptureIdentifyMushroomFragment captureIdentifyMushroomFragment = this.fragment;
        // For example, id 3 runs onViewCreatedSecondClick, while id 4 or 7 both run
        // onCloseSecondClick.
        switch (id) {
            case 0:
                CaptureIdentifyMushroomFragment.onCloseThirdClick(captureIdentifyMushroomFragment, view);
                return;
            case 1:
                CaptureIdentifyMushroomFragment.onViewCreatedFirstClick(captureIdentifyMushroomFragment, view);
                return;
            case 2:
                CaptureIdentifyMushroomFragment.onCloseFirstClick(captureIdentifyMushroomFragment, view);
                return;
            case 3:
                CaptureIdentifyMushroomFragment.onViewCreatedSecondClick(captureIdentifyMushroomFragment, view);
                return;
            default:
                CaptureIdentifyMushroomFragment.onCloseSecondClick(captureIdentifyMushroomFragment, view);
                return;
        }
    }
}
