package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of two FavoriteDao_Impl bodies taking the stored id, chosen by kind. */
public final class FavoriteDaoLongCall implements Function1 {
    public final long id;
    public final FavoriteDao_Impl dao;

    /**
     * The id comes first and the dao second, matching the argument order of both longId bodies.
     */
    public FavoriteDaoLongCall(long id, FavoriteDao_Impl dao, int kind) {
        this.kind = kind;
this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects longIdCallFirst. Any other value, including negative ones, selects
        // longIdCallSecond.
        switch (kind) {
            case 0:
                FavoriteDao_Impl favoriteDao_Impl = dao;
                long j = id;
               SQLiteConnection continuation = (SQLiteConnection) obj;
                return FavoriteDao_Impl.longIdCallFirst(j, favoriteDao_Impl, continuation);
            default:
                FavoriteDao_Impl favoriteDao_Impl2 = dao;
                long j2 = id;
               SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return FavoriteDao_Impl.longIdCallSecond(j2, favoriteDao_Impl2, continuation2);
        }
    }

    public final int kind;
}
