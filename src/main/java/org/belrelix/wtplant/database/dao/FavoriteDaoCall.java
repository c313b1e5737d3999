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
    public final Object invoke(Object obj) {
        int i = kind;
        FavoriteDao_Impl favoriteDao_Impl = dao;
        // The cast happens before dispatch, so a wrong argument type throws for any kind.
        SQLiteConnection continuation = (SQLiteConnection) obj;
        // Kind 0 runs daoCallFirst and all other values run daoCallSecond.
        switch (i) {
            case 0:
                return FavoriteDao_Impl.daoCallFirst(favoriteDao_Impl, continuation);
            default:
                return FavoriteDao_Impl.daoCallSecond(favoriteDao_Impl, continuation);
        }
    }

    public final int kind;
}
