package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two HistoryRecognitionDao_Impl bodies taking the stored key, chosen by kind. */
public final class HistoryRecognitionDaoStringCall implements Function1 {
    public final HistoryRecognitionDao_Impl dao;
    public final String key;

    /**
     * The key comes before the dao, matching the argument order of both HistoryRecognitionDao_Impl
     * bodies.
     */
    public HistoryRecognitionDaoStringCall(String key, HistoryRecognitionDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 runs stringKeyCallFirst. Any other value, in range or not, runs
        // stringKeyCallSecond.
        switch (kind) {
            case 0:
                HistoryRecognitionDao_Impl historyRecognitionDao_Impl = dao;
                String str = key;
    // This throws ClassCastException if the argument is not a SQLiteConnection.
    SQLiteConnection continuation = (SQLiteConnection) obj;
                return HistoryRecognitionDao_Impl.stringKeyCallFirst(str, historyRecognitionDao_Impl, continuation);
            default:
                HistoryRecognitionDao_Impl historyRecognitionDao_Impl2 = dao;
                String str2 = key;
                SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return HistoryRecognitionDao_Impl.stringKeyCallSecond(str2, historyRecognitionDao_Impl2, continuation2);
        }
    }

    public final int kind;
}
