/*
 * Binds an id and a JournalRecordDao_Impl. invoke forwards them, with its argument cast to
 * SQLiteConnection, to one of two bodies.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two JournalRecordDao_Impl bodies taking the stored id, chosen by kind. */
public final class JournalRecordDaoLongCall implements Function1 {
    public final JournalRecordDao_Impl dao;
    public final long id;

    /**
     * The order is kind, then id, then dao. A kind of 0 selects the first body and every other
     * value selects the second.
     */
    public JournalRecordDaoLongCall(int kind, long id, JournalRecordDao_Impl dao) {
        this.kind = kind;
this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return JournalRecordDao_Impl.longIdCallFirst(id, dao, (SQLiteConnection) connection);
            default:
                return JournalRecordDao_Impl.longIdCallSecond(id, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
