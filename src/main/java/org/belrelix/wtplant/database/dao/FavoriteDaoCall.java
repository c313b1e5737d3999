/*
 * Binds a FavoriteDao_Impl to a kind so one Function1 can run either static body against the
 * SQLiteConnection it is given.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two FavoriteDao_Impl bodies, chosen by kind. */
public final class FavoriteDaoCall implements Function1 {
    public final FavoriteDao_Impl dao;

    public FavoriteDaoCall(FavoriteDao_Impl dao, int kind) {
        this.kind = kind;
this.dao = dao;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the switch, so a wrong argument type throws ClassCastException for
        // every kind.
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (kind) {
            case 0:
                return FavoriteDao_Impl.daoCallFirst(dao, connection);
            default:
                return FavoriteDao_Impl.daoCallSecond(dao, connection);
        }
    }

    public final int kind;
}
