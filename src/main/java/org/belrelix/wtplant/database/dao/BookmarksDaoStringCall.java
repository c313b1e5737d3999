package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two BookmarksDao_Impl bodies taking the stored key, chosen by kind. */
public final class BookmarksDaoStringCall implements Function1 {
    public final BookmarksDao_Impl dao;

    public BookmarksDaoStringCall(String key, BookmarksDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 selects stringKeyCallFirst. Every other value, including out-of-range ones,
        // selects stringKeyCallSecond.
        switch (kind) {
            case 0:
                // The cast happens only inside the chosen branch, and a non-SQLiteConnection argument throws
                // ClassCastException there.
                return BookmarksDao_Impl.stringKeyCallFirst(key, dao, (SQLiteConnection) connection);
            default:
                return BookmarksDao_Impl.stringKeyCallSecond(key, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
    public final String key;
}
