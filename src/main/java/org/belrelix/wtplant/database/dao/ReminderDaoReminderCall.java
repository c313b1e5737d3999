/*
 * Holds a ReminderDao_Impl with one PlantReminderDb. Each invoke forwards both, plus its argument
 * cast to SQLiteConnection, to the body that kind names, and the same reminder is reused on every
 * call.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.database.model.PlantReminderDb;

/** Calls one of two ReminderDao_Impl bodies taking the stored reminder, chosen by kind. */
public final class ReminderDaoReminderCall implements Function1 {
    public final ReminderDao_Impl dao;
    public final PlantReminderDb reminder;

    public ReminderDaoReminderCall(ReminderDao_Impl dao, PlantReminderDb reminder, int kind) {
        this.kind = kind;
this.dao = dao;
        this.reminder = reminder;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                // The cast sits inside each branch, so a non-SQLiteConnection argument throws
                // ClassCastException in whichever branch runs.
                return ReminderDao_Impl.reminderCallFirst(dao, reminder, (SQLiteConnection) connection);
            default:
                return ReminderDao_Impl.reminderCallSecond(dao, reminder, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
