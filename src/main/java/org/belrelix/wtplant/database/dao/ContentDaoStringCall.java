package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two ContentDao_Impl bodies taking the stored key, chosen by kind. */
public final class ContentDaoStringCall implements Function1 {
    public final String key;

    public ContentDaoStringCall(String key, ContentDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 runs stringKeyCallFirst and any other value runs stringKeyCallSecond. Both
        // receive the key before the dao.
        switch (kind) {
            case 0:
                // A non-SQLiteConnection argument throws ClassCastException in either branch.
                return ContentDao_Impl.stringKeyCallFirst(key, dao, (SQLiteConnection) connection);
            default:
                return ContentDao_Impl.stringKeyCallSecond(key, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
    public final ContentDao_Impl dao;
}
