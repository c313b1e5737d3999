/*
 * Forwards a CompoundButton check change, with the button and its new checked state, plus the
 * stored Function1 callback, to one of two static helpers chosen by kind.
 */
package org.belrelix.wtplant.app.view.widget.subs;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class SubsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Function1 callback;

    public SubsCheckedChangeListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only kind 0 uses the DefaultSubsBlockView helper; any non-zero kind, positive or
        // negative, uses the SelectiveSubsBlockView one.
        switch (kind) {
            case 0:
                DefaultSubsBlockView.notifyCheckedChanged(this.callback, compoundButton, z);
                return;
            default:
                SelectiveSubsBlockView.invokeOnTrialSelectedChange(this.callback, compoundButton, z);
                return;
        }
    }
}
