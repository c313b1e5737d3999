package org.belrelix.wtplant.app.view.notifications.log;

import com.bumptech.glide.RequestBuilder;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.data.model.UserNotification;

public final /* synthetic */ class NotificationLogMapper implements Function1 {

    public final /* synthetic */ int kind;

    public /* synthetic */ NotificationLogMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 expect a RequestBuilder, kinds 2 and 3 a Pair, and kind 4 and every other value a
        // UserNotification; any other argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return NotificationLogAdapter.CurrentReminderViewHolder.applyPlaceholder((RequestBuilder) obj);
            case 1:
                return NotificationLogAdapter.ExpiredReminderViewHolder.applyPlaceholder((RequestBuilder) obj);
            case 2:
                return NotificationLogViewModel.negatedSecondKey((Pair) obj);
            case 3:
                return NotificationLogViewModel.negatedFirstKey((Pair) obj);
            case 4:
                return NotificationLogViewModel.negatedUpdateTimeKey((UserNotification) obj);
            default:
                return NotificationLogViewModel.typeSortKey((UserNotification) obj);
        }
    }
}
