package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two ReminderDao_Impl bodies taking the stored key, chosen by kind. */
public final class ReminderDaoStringCall implements Function1 {
    public final ReminderDao_Impl dao;

    public ReminderDaoStringCall(String key, ReminderDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        // Only kind 0 reaches stringKeyCallFirst. Any other value runs stringKeyCallSecond without
        // raising an error.
        switch (kind) {
            case 0:
                // A non-SQLiteConnection argument throws ClassCastException.
                return ReminderDao_Impl.stringKeyCallFirst(key, dao, (SQLiteConnection) connection);
            default:
                return ReminderDao_Impl.stringKeyCallSecond(key, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
    public final String key;
}
