/*
 * Stores two strings and a kind. As a Function1 it sends them, with its argument cast to
 * SQLiteConnection, to one of ten static bodies spread over five DAO implementations. No DAO
 * instance is held, so every target needs only the two strings and the connection.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls a DAO body taking the two stored strings; kind selects the body. */
public final class StringPairDaoCall implements Function1 {
    public final String first;
    public final String second;

    /**
     * kind comes first here, and the two strings keep their order into every body.
     */
    public StringPairDaoCall(int kind, String first, String second) {
        this.kind = kind;
this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return BookmarksDao_Impl.stringPairCall(first, second, (SQLiteConnection) connection);
            case 1:
                // Kinds 1 through 5 all go to ContentDao_Impl, each to a different body.
                return ContentDao_Impl.stringPairCallFirst(first, second, (SQLiteConnection) connection);
            case 2:
                return ContentDao_Impl.stringPairCallSecond(first, second, (SQLiteConnection) connection);
            case 3:
                return ContentDao_Impl.stringPairCallThird(first, second, (SQLiteConnection) connection);
            case 4:
                return ContentDao_Impl.stringPairCallFourth(first, second, (SQLiteConnection) connection);
            case 5:
                return ContentDao_Impl.stringPairCallFifth(first, second, (SQLiteConnection) connection);
            case 6:
                return FavoriteDao_Impl.stringPairCallFirst(first, second, (SQLiteConnection) connection);
            case 7:
                return FavoriteDao_Impl.stringPairCallSecond(first, second, (SQLiteConnection) connection);
            case 8:
                return ObjectInfoDao_Impl.stringPairCall(first, second, (SQLiteConnection) connection);
            // Only 0 through 8 are matched explicitly, so 9, 12 or a negative kind all run the
            // ReminderDao_Impl body.
            default:
                return ReminderDao_Impl.stringPairCall(first, second, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
