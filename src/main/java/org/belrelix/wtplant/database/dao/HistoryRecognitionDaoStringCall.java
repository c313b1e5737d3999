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
    public final Object invoke(Object connection) {
        // Only kind 0 runs stringKeyCallFirst. Any other value, in range or not, runs
        // stringKeyCallSecond.
        switch (kind) {
            case 0:
                // This throws ClassCastException if the argument is not a SQLiteConnection.
                return HistoryRecognitionDao_Impl.stringKeyCallFirst(key, dao, (SQLiteConnection) connection);
            default:
                return HistoryRecognitionDao_Impl.stringKeyCallSecond(key, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
