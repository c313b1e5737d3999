package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls a DAO body taking the stored key and flag; kind selects the DAO. */
public final class StringBooleanDaoCall implements Function1 {
    public final boolean flag;
    public final String key;

    /**
     * The constructor order is key, kind, flag. Both bodies take the flag last, after the SQLiteConnection
     * argument.
     */
    public StringBooleanDaoCall(String key, int kind, boolean flag) {
        this.kind = kind;
this.flag = flag;
        this.key = key;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 calls BookmarksDao_Impl and any other value calls ContentDao_Impl.
        switch (kind) {
            case 0:
                return BookmarksDao_Impl.stringFlagCall(key, (SQLiteConnection) connection, flag);
            default:
                return ContentDao_Impl.stringFlagCall(key, (SQLiteConnection) connection, flag);
        }
    }

    public final int kind;
}
