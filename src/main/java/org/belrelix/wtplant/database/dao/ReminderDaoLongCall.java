package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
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
    // The argument must be a SQLiteConnection, or this cast throws ClassCastException.
    SQLiteConnection continuation = (SQLiteConnection) obj;
                return ReminderDao_Impl.longIdCallFirst(j, reminderDao_Impl, continuation);
            default:
                ReminderDao_Impl reminderDao_Impl2 = dao;
                long j2 = this.reminderId;
                SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return ReminderDao_Impl.longIdCallSecond(j2, reminderDao_Impl2, continuation2);
        }
    }

    public final int kind;
    public final long reminderId;
}
