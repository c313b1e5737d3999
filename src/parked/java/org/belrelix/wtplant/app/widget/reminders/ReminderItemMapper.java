/*
 * Maps one ReminderWithMyPlantImaged to a key value via one of two static functions, the kind
 * fixing which; it captures no other state, so one instance can be applied to any number of items.
 */
package org.belrelix.wtplant.app.widget.reminders;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged;

public final class ReminderItemMapper implements Function1 {

    public final int kind;

    public ReminderItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-zero kinds use remindTimeKey; the input must be a ReminderWithMyPlantImaged or null,
        // otherwise the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return RemindersListWidgetRemoteViewsFactory$onDataSetChanged$1.reminderTypeOrdinalKey((ReminderWithMyPlantImaged) obj);
            default:
                return RemindersListWidgetRemoteViewsFactory$onDataSetChanged$1.remindTimeKey((ReminderWithMyPlantImaged) obj);
        }
    }
}
