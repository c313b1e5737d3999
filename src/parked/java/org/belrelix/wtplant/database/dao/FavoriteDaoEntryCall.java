package org.belrelix.wtplant.database.dao;

import kotlin.jvm.functions.Function1;

/** Calls one of two FavoriteDao_Impl bodies with the stored k7.a_2 and the e1.e_2 argument, chosen by kind. */
public final class FavoriteDaoEntryCall implements Function1 {
    public final FavoriteDao_Impl dao;
    /**
     * This k7.a_2 is fixed at construction. Unlike in sibling classes, the argument to invoke is
     * an e1.e_2, not a k7.a_2.
     */
    public final k7.a_2 db;

    public FavoriteDaoEntryCall(FavoriteDao_Impl dao, k7.a_2 db, int kind) {
        this.kind = kind;
this.dao = dao;
        this.db = db;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind but 0 reaches nestedCallSecond.
        switch (kind) {
            case 0:
                e1.e_2 input = (e1.e_2) obj;
                return FavoriteDao_Impl.nestedCallFirst(dao, db, input);
            default:
                e1.e_2 input2 = (e1.e_2) obj;
                return FavoriteDao_Impl.nestedCallSecond(dao, db, input2);
        }
    }

    public final int kind;
}
