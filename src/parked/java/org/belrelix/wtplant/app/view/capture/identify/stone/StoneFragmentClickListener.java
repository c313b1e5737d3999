/*
 * Click listener shared by several views of the stone identify fragment. The selector given at
 * construction decides which static fragment handler receives the fragment and the clicked view.
 * The listener keeps a strong reference to the fragment for as long as a view holds the listener.
 */
package org.belrelix.wtplant.app.view.capture.identify.stone;

import android.view.View;

public final class StoneFragmentClickListener implements View.OnClickListener {
    public final CaptureIdentifyStoneFragment fragment;
    public final int id;

    public StoneFragmentClickListener(CaptureIdentifyStoneFragment captureIdentifyStoneFragment, int id) {
        this.id = id;
        this.fragment = captureIdentifyStoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        CaptureIdentifyStoneFragment captureIdentifyStoneFragment = this.fragment;
        // Selectors 0 and 1 reach the two close handlers and 2 reaches the result button handler.
        // All other values, not only 3, reach onViewCreatedFirstClick.
        switch (id) {
            case 0:
                CaptureIdentifyStoneFragment.onCloseFirstClick(captureIdentifyStoneFragment, view);
                return;
            case 1:
                CaptureIdentifyStoneFragment.onCloseSecondClick(captureIdentifyStoneFragment, view);
                return;
            case 2:
                CaptureIdentifyStoneFragment.onResultButtonClick(captureIdentifyStoneFragment, view);
                return;
            default:
                CaptureIdentifyStoneFragment.onViewCreatedFirstClick(captureIdentifyStoneFragment, view);
                return;
        }
    }
}
