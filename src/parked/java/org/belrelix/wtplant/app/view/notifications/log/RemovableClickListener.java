/*
 * Handles card clicks for notification log rows that share the removable holder type. It keeps the
 * holder and item under their general types and narrows them on each click to the concrete types
 * the chosen handler expects.
 */
package org.belrelix.wtplant.app.view.notifications.log;

import android.view.View;

public final /* synthetic */ class RemovableClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationLogAdapter.RemovableViewHolder holder;
    public final /* synthetic */ NotificationItemUi.ContentItemUi item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 needs an AppWhatsNewViewHolder with an AppWhatsNew item, and every other kind
        // needs a WeatherAlertViewHolder with a WeatherAlert item. A mismatched pair is accepted
        // by the constructor but throws ClassCastException when clicked.
        switch (this.kind) {
            default:
                NotificationLogAdapter.WeatherAlertViewHolder.onCardClick((NotificationLogAdapter.WeatherAlertViewHolder) this.holder, (NotificationItemUi.ContentItemUi.WeatherAlert) this.item, view);
                return;
            case 0:
                NotificationLogAdapter.AppWhatsNewViewHolder.onCardClick((NotificationLogAdapter.AppWhatsNewViewHolder) this.holder, (NotificationItemUi.ContentItemUi.AppWhatsNew) this.item, view);
                return;
        }
    }

    public /* synthetic */ RemovableClickListener(NotificationLogAdapter.RemovableViewHolder removableViewHolder, NotificationItemUi.ContentItemUi contentItemUi, int i) {
        this.kind = i;
        this.holder = removableViewHolder;
        this.item = contentItemUi;
    }
}
