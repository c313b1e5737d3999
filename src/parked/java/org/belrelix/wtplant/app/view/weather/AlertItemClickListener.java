/*
 * Forwards a click to one of two static handlers on AlertsAdapter.AlertViewHolder, passing the
 * stored holder, the stored alert item and the clicked view, with the fixed kind choosing the
 * handler.
 */
package org.belrelix.wtplant.app.view.weather;

import android.view.View;

public final class AlertItemClickListener implements View.OnClickListener {

    public final int kind;
    public final AlertsAdapter.AlertViewHolder holder;
    public final AlertItemUi ui;

    public AlertItemClickListener(AlertsAdapter.AlertViewHolder holder, AlertItemUi ui, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.ui = ui;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects handleTextCloseClick; any other kind, not just 1, selects
        // handleIconCloseClick.
        switch (kind) {
            case 0:
                AlertsAdapter.AlertViewHolder.handleTextCloseClick(holder, ui, view);
                break;
            default:
                AlertsAdapter.AlertViewHolder.handleIconCloseClick(holder, ui, view);
                break;
        }
    }
}
