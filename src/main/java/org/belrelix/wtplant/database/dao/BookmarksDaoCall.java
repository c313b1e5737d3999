/*
 * Wraps a BookmarksDao_Impl and a kind as a one-argument function. invoke casts its argument to
 * SQLiteConnection and passes it, with the dao, to a static body.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two BookmarksDao_Impl bodies, chosen by kind. */
public final class BookmarksDaoCall implements Function1 {
    public final BookmarksDao_Impl dao;

    public BookmarksDaoCall(BookmarksDao_Impl dao, int kind) {
        this.kind = kind;
this.dao = dao;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the switch, so a non-SQLiteConnection argument throws
        // ClassCastException whatever kind holds.
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (kind) {
            case 0:
                return BookmarksDao_Impl.daoCallFirst(dao, connection);
            default:
                return BookmarksDao_Impl.daoCallSecond(dao, connection);
        }
    }

    public final int kind;
}
