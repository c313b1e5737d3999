package org.belrelix.wtplant.database.dao;

import kotlin.jvm.functions.Function1;

/** Calls one of two ReminderDao_Impl bodies taking the stored id, chosen by kind. */
public final class ReminderDaoLongCall implements Function1 {
    public final ReminderDao_Impl dao;

    public ReminderDaoLongCall(long reminderId, ReminderDao_Impl dao, int kind) {
        this.kind = kind;
this.reminderId = reminderId;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0, including negative values, falls through to longIdCallSecond.
        // Only 0 selects longIdCallFirst.
        switch (kind) {
            case 0:
                ReminderDao_Impl reminderDao_Impl = dao;
                long j = this.reminderId;
    // The argument must be a k7.a_2, or this cast throws ClassCastException.
    k7.a_2 continuation = (k7.a_2) obj;
                return ReminderDao_Impl.longIdCallFirst(j, reminderDao_Impl, continuation);
            default:
                ReminderDao_Impl reminderDao_Impl2 = dao;
                long j2 = this.reminderId;
                k7.a_2 continuation2 = (k7.a_2) obj;
                return ReminderDao_Impl.longIdCallSecond(j2, reminderDao_Impl2, continuation2);
        }
    }

    public final int kind;
    public final long reminderId;
}
