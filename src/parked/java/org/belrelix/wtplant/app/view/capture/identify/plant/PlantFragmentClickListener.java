/*
 * Routes clicks from several views of the plant identify fragment to the fragment's static
 * handlers. Each instance pairs the fragment with a selector fixed at construction, so one class
 * covers four buttons. onClick reads both fields and hands the fragment and the clicked view to
 * the chosen handler.
 */
package org.belrelix.wtplant.app.view.capture.identify.plant;

import android.view.View;

public final class PlantFragmentClickListener implements View.OnClickListener {
    public final CaptureIdentifyPlantFragment fragment;
    public final int id;

    public PlantFragmentClickListener(CaptureIdentifyPlantFragment captureIdentifyPlantFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyPlantFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        CaptureIdentifyPlantFragment captureIdentifyPlantFragment = this.fragment;
        // 0, 1 and 2 pick the first, third and second click handlers, in that order. Every other
        // value goes to onResultButtonClick, so 3 and, say, 9 behave alike.
        switch (id) {
            case 0:
                CaptureIdentifyPlantFragment.onViewCreatedFirstClick(captureIdentifyPlantFragment, view);
                return;
            case 1:
                CaptureIdentifyPlantFragment.onViewCreatedThirdClick(captureIdentifyPlantFragment, view);
                return;
            case 2:
                CaptureIdentifyPlantFragment.onViewCreatedSecondClick(captureIdentifyPlantFragment, view);
                return;
            default:
                CaptureIdentifyPlantFragment.onResultButtonClick(captureIdentifyPlantFragment, view);
                return;
        }
    }
}
