/*
 * Captures a key, a ReminderDao_Impl and a ReminderTypeDb so one Function1 can run either static
 * body. invoke passes them in that order, followed by its argument cast to SQLiteConnection.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.database.model.ReminderTypeDb;

/** Calls one of two ReminderDao_Impl bodies taking the stored key and reminder type, chosen by kind. */
public final class ReminderDaoTypeCall implements Function1 {
    public final String key;
    public final ReminderDao_Impl dao;
    public final ReminderTypeDb type;

    public ReminderDaoTypeCall(String key, ReminderDao_Impl dao, ReminderTypeDb type, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return ReminderDao_Impl.typeCallFirst(key, dao, type, (SQLiteConnection) connection);
            default:
                // Any kind but 0, for example 1 or -1, reaches the second body.
                return ReminderDao_Impl.typeCallSecond(key, dao, type, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
