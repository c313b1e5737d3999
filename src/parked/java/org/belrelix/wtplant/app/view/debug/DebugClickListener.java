/*
 * Dispatches clicks from the debug screen's buttons to twenty-four static DebugFragment handlers,
 * one for each id from 0 to 23 fixed at construction. One listener class serves every debug
 * button, with each instance bound to a single handler. The fragment and the clicked view are
 * passed on unchanged, and the handler does all the work.
 */
package org.belrelix.wtplant.app.view.debug;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * Fragment whose static handlers run, passed as their first argument; while this listener is
     * set on a view, the listener keeps the fragment reachable.
     */
    public final DebugFragment fragment;

    public DebugClickListener(DebugFragment debugFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = debugFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        DebugFragment debugFragment = this.fragment;
        // Ids 0 to 22 have explicit cases, and 23 and every other value, whether negative or above
        // 23, go to onButton23Clicked. A twenty-fifth button therefore needs a new case before
        // default, or its clicks would run the twenty-fourth handler.
        switch (actionId) {
            case 0:
                DebugFragment.onButton0Clicked(debugFragment, view);
                return;
            case 1:
                DebugFragment.onButton1Clicked(debugFragment, view);
                return;
            case 2:
                DebugFragment.onButton2Clicked(debugFragment, view);
                return;
            case 3:
                DebugFragment.onButton3Clicked(debugFragment, view);
                return;
            case 4:
                DebugFragment.onButton4Clicked(debugFragment, view);
                return;
            case 5:
                DebugFragment.onButton5Clicked(debugFragment, view);
                return;
            case 6:
                DebugFragment.onButton6Clicked(debugFragment, view);
                return;
            case 7:
                DebugFragment.onButton7Clicked(debugFragment, view);
                return;
            case 8:
                DebugFragment.onButton8Clicked(debugFragment, view);
                return;
            case 9:
                DebugFragment.onButton9Clicked(debugFragment, view);
                return;
            case 10:
                DebugFragment.onButton10Clicked(debugFragment, view);
                return;
            case 11:
                DebugFragment.onButton11Clicked(debugFragment, view);
                return;
            case 12:
                DebugFragment.onButton12Clicked(debugFragment, view);
                return;
            case 13:
                DebugFragment.onButton13Clicked(debugFragment, view);
                return;
            case 14:
                DebugFragment.onButton14Clicked(debugFragment, view);
                return;
            case 15:
                DebugFragment.onButton15Clicked(debugFragment, view);
                return;
            case 16:
                DebugFragment.onButton16Clicked(debugFragment, view);
                return;
            case 17:
                DebugFragment.onButton17Clicked(debugFragment, view);
                return;
            case 18:
                DebugFragment.onButton18Clicked(debugFragment, view);
                return;
            case 19:
                DebugFragment.onButton19Clicked(debugFragment, view);
                return;
            case 20:
                DebugFragment.onButton20Clicked(debugFragment, view);
                return;
            case 21:
                DebugFragment.onButton21Clicked(debugFragment, view);
                return;
            case 22:
                DebugFragment.onButton22Clicked(debugFragment, view);
                return;
            default:
                DebugFragment.onButton23Clicked(debugFragment, view);
                return;
        }
    }
}
