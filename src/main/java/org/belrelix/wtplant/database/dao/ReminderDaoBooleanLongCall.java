/*
 * Stores an id and a flag and, when invoked, runs one static ReminderDao_Impl body with them; no
 * DAO instance is held.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls the ReminderDao_Impl body taking the stored flag and id. */
public final class ReminderDaoBooleanLongCall implements Function1 {
    public final long id;
    public final boolean flag;

    public ReminderDaoBooleanLongCall(long id, boolean flag) {
        this.flag = flag;
this.id = id;
    }

    @Override
    public final Object invoke(Object connection) {
        // The constructor takes id then flag, but the body takes flag first.
        return ReminderDao_Impl.flagAndIdCall(flag, id, (SQLiteConnection) connection);
    }

}
