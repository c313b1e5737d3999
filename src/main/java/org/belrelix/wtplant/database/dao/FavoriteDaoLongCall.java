/*
 * Captures an id and a FavoriteDao_Impl. invoke passes them, then its argument cast to
 * SQLiteConnection, to the body that kind picks.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two FavoriteDao_Impl bodies taking the stored id, chosen by kind. */
public final class FavoriteDaoLongCall implements Function1 {
    public final long id;
    public final FavoriteDao_Impl dao;

    public FavoriteDaoLongCall(long id, FavoriteDao_Impl dao, int kind) {
        this.kind = kind;
this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return FavoriteDao_Impl.longIdCallFirst(id, dao, (SQLiteConnection) connection);
            default:
                // Kind 0 is the only value routed to the first body; 1, 2 or a negative kind all
                // come here.
                return FavoriteDao_Impl.longIdCallSecond(id, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
