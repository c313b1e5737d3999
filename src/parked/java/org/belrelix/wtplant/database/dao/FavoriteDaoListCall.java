/*
 * Holds a FavoriteDao_Impl and a list. As a Function1 it hands both, with its argument cast to
 * k7.a_2, to one of four static bodies; the argument is not cast to SQLiteConnection here.
 */
package org.belrelix.wtplant.database.dao;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Calls one of four FavoriteDao_Impl bodies taking the stored list, chosen by kind. */
public final class FavoriteDaoListCall implements Function1 {
    public final FavoriteDao_Impl dao;
    public final List items;

    public FavoriteDaoListCall(FavoriteDao_Impl dao, List items, int kind) {
        this.kind = kind;
this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Each branch copies the fields into locals and casts the argument itself, so a
                // wrong argument type throws ClassCastException only inside the chosen branch.
                FavoriteDao_Impl favoriteDao_Impl = dao;
                List list = items;
    k7.a_2 continuation = (k7.a_2) obj;
                return FavoriteDao_Impl.listCallFirst(favoriteDao_Impl, list, continuation);
            case 1:
                FavoriteDao_Impl favoriteDao_Impl2 = dao;
                List list2 = items;
              k7.a_2 continuation2 = (k7.a_2) obj;
                return FavoriteDao_Impl.listCallSecond(favoriteDao_Impl2, list2, continuation2);
            case 2:
                FavoriteDao_Impl favoriteDao_Impl3 = dao;
                List list3 = items;
              k7.a_2 continuation3 = (k7.a_2) obj;
                return FavoriteDao_Impl.listCallThird(favoriteDao_Impl3, list3, continuation3);
            default:
                // Kinds 0 to 2 are matched explicitly; 3 and every other value, negatives
                // included, run the fourth body.
                FavoriteDao_Impl favoriteDao_Impl4 = dao;
                List list4 = items;
              k7.a_2 continuation4 = (k7.a_2) obj;
                return FavoriteDao_Impl.listCallFourth(favoriteDao_Impl4, list4, continuation4);
        }
    }

    public final int kind;
}
