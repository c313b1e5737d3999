package org.belrelix.wtplant.database.dao;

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
               k7.a_2 continuation = (k7.a_2) obj;
                return FavoriteDao_Impl.longIdCallFirst(j, favoriteDao_Impl, continuation);
            default:
                FavoriteDao_Impl favoriteDao_Impl2 = dao;
                long j2 = id;
               k7.a_2 continuation2 = (k7.a_2) obj;
                return FavoriteDao_Impl.longIdCallSecond(j2, favoriteDao_Impl2, continuation2);
        }
    }

    public final int kind;
}
