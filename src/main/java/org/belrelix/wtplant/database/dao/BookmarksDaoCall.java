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
    public final Object invoke(Object obj) {
        int i = kind;
        BookmarksDao_Impl bookmarksDao_Impl = dao;
        // The cast precedes the switch, so the argument type is checked whatever kind is.
        SQLiteConnection continuation = (SQLiteConnection) obj;
        // Any kind but 0 runs daoCallSecond.
        switch (i) {
            case 0:
                return BookmarksDao_Impl.daoCallFirst(bookmarksDao_Impl, continuation);
            default:
                return BookmarksDao_Impl.daoCallSecond(bookmarksDao_Impl, continuation);
        }
    }

    public final int kind;
}
