/*
 * Relays checked-state changes from the debug screen's toggles to fifteen static DebugFragment
 * handlers, one for each id fixed at construction. Each instance serves one toggle. The button and
 * its new checked state are passed straight through, so the handler decides what the state means.
 */
package org.belrelix.wtplant.app.view.debug;

import android.widget.CompoundButton;

public final class DebugCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * Fragment that owns the handlers, passed as their first argument on every change.
     */
    public final DebugFragment fragment;

    public DebugCheckedChangeListener(DebugFragment debugFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = debugFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int actionId = this.actionId;
        DebugFragment debugFragment = this.fragment;
        // Ids 0 through 13 each have their own case; 14 and any value outside 0 to 13, such as 15
        // or -1, fall to onToggle14Changed, so a mistyped id silently lands on the last handler.
        switch (actionId) {
            case 0:
                DebugFragment.onToggle0Changed(debugFragment, compoundButton, isChecked);
                return;
            case 1:
                DebugFragment.onToggle1Changed(debugFragment, compoundButton, isChecked);
                return;
            case 2:
                DebugFragment.onToggle2Changed(debugFragment, compoundButton, isChecked);
                return;
            case 3:
                DebugFragment.onToggle3Changed(debugFragment, compoundButton, isChecked);
                return;
            case 4:
                DebugFragment.onToggle4Changed(debugFragment, compoundButton, isChecked);
                return;
            case 5:
                DebugFragment.onToggle5Changed(debugFragment, compoundButton, isChecked);
                return;
            case 6:
                DebugFragment.onToggle6Changed(debugFragment, compoundButton, isChecked);
                return;
            case 7:
                DebugFragment.onToggle7Changed(debugFragment, compoundButton, isChecked);
                return;
            case 8:
                DebugFragment.onToggle8Changed(debugFragment, compoundButton, isChecked);
                return;
            case 9:
                DebugFragment.onToggle9Changed(debugFragment, compoundButton, isChecked);
                return;
            case 10:
                DebugFragment.onToggle10Changed(debugFragment, compoundButton, isChecked);
                return;
            case 11:
                DebugFragment.onToggle11Changed(debugFragment, compoundButton, isChecked);
                return;
            case 12:
                DebugFragment.onToggle12Changed(debugFragment, compoundButton, isChecked);
                return;
            case 13:
                DebugFragment.onToggle13Changed(debugFragment, compoundButton, isChecked);
                return;
            default:
                DebugFragment.onToggle14Changed(debugFragment, compoundButton, isChecked);
                return;
        }
    }
}
