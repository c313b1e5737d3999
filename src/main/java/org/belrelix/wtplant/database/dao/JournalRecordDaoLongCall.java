package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two JournalRecordDao_Impl bodies taking the stored id, chosen by kind. */
public final class JournalRecordDaoLongCall implements Function1 {
    public final JournalRecordDao_Impl dao;
    public final long id;

    /**
     * Kind is the first parameter here, unlike most sibling classes, where it is last.
     */
    public JournalRecordDaoLongCall(int kind, long id, JournalRecordDao_Impl dao) {
        this.kind = kind;
this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects longIdCallFirst and any other value selects longIdCallSecond, both with
        // id before dao.
        switch (kind) {
            case 0:
                JournalRecordDao_Impl journalRecordDao_Impl = dao;
                long j = id;
               SQLiteConnection continuation = (SQLiteConnection) obj;
                return JournalRecordDao_Impl.longIdCallFirst(j, journalRecordDao_Impl, continuation);
            default:
                JournalRecordDao_Impl journalRecordDao_Impl2 = dao;
                long j2 = id;
           SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return JournalRecordDao_Impl.longIdCallSecond(j2, journalRecordDao_Impl2, continuation2);
        }
    }

    public final int kind;
}
