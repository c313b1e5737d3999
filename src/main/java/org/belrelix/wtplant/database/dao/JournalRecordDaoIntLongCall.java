/*
 * Fixes an int type, a long id and a JournalRecordDao_Impl so one Function1 call runs a single
 * static body, with no kind to choose.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls the JournalRecordDao_Impl body taking the stored id and type. */
public final class JournalRecordDaoIntLongCall implements Function1 {
    public final JournalRecordDao_Impl dao;
    public final long id;
    public final int type;

    public JournalRecordDaoIntLongCall(int type, long id, JournalRecordDao_Impl dao) {
        this.id = id;
this.type = type;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        // The constructor takes type before id, but the body takes id first.
        return JournalRecordDao_Impl.idAndTypeCall(id, type, dao, (SQLiteConnection) connection);
    }
}
