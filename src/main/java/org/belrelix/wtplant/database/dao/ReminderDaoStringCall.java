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
    public final Object invoke(Object obj) {
        // Only kind 0 reaches stringKeyCallFirst. Any other value runs stringKeyCallSecond without
        // raising an error.
        switch (kind) {
            case 0:
                ReminderDao_Impl reminderDao_Impl = dao;
                String str = this.key;
         // A non-SQLiteConnection argument throws ClassCastException.
         SQLiteConnection continuation = (SQLiteConnection) obj;
                return ReminderDao_Impl.stringKeyCallFirst(str, reminderDao_Impl, continuation);
            default:
                ReminderDao_Impl reminderDao_Impl2 = dao;
                String str2 = this.key;
                SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return ReminderDao_Impl.stringKeyCallSecond(str2, reminderDao_Impl2, continuation2);
        }
    }

    public final int kind;
    public final String key;
}
