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
    public final Object invoke(Object connection) {
        // Any kind other than 0, including negative values, falls through to longIdCallSecond.
        // Only 0 selects longIdCallFirst.
        switch (kind) {
            case 0:
                // The argument must be a SQLiteConnection, or this cast throws ClassCastException.
                return ReminderDao_Impl.longIdCallFirst(reminderId, dao, (SQLiteConnection) connection);
            default:
                return ReminderDao_Impl.longIdCallSecond(reminderId, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
    public final long reminderId;
}
