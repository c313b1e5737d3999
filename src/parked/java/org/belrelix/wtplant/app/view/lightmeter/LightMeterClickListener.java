/*
 * Sends light meter screen clicks to one of four static LightMeterFragment handlers. The
 * constructor's kind picks the handler, which receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.lightmeter;

import android.view.View;

public final /* synthetic */ class LightMeterClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ LightMeterFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 map to back, tips icon and state view. Any other value, such as 3 or
        // -1, runs the start-button handler.
        switch (this.kind) {
            case 0:
                LightMeterFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                LightMeterFragment.onTipsIconClick(this.fragment, view);
                return;
            case 2:
                LightMeterFragment.onStateViewClick(this.fragment, view);
                return;
            default:
                LightMeterFragment.onStartButtonClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ LightMeterClickListener(LightMeterFragment lightMeterFragment, int i) {
        this.kind = i;
        this.fragment = lightMeterFragment;
    }
}
