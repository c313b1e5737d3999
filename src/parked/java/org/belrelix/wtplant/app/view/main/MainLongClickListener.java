/*
 * Sends long clicks to one of two static handlers chosen by kind. It holds no fragment, so each
 * handler receives only the pressed view.
 */
package org.belrelix.wtplant.app.view.main;

import android.view.View;

import org.belrelix.wtplant.app.view.plants.MyPlantsFragment;

public final /* synthetic */ class MainLongClickListener implements View.OnLongClickListener {

    public final /* synthetic */ int kind;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The handler's boolean goes straight back to Android, which treats true as consuming the
        // long click. Only kind 0 uses the tooltip handler; all others use MyPlantsFragment's.
        switch (this.kind) {
            default:
                return MyPlantsFragment.suppressLongClick(view);
            case 0:
                return MainFragment.onTooltipLongClick(view);
        }
    }

    public /* synthetic */ MainLongClickListener(int i) {
        this.kind = i;
    }
}
