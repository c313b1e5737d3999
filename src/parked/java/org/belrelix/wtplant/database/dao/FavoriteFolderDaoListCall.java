/*
 * Binds a FavoriteFolderDao_Impl and a list. invoke forwards both, with its argument cast to
 * k7.a_2, to one of three static bodies chosen by kind.
 */
package org.belrelix.wtplant.database.dao;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Calls one of three FavoriteFolderDao_Impl bodies taking the stored list, chosen by kind. */
public final class FavoriteFolderDaoListCall implements Function1 {
    public final FavoriteFolderDao_Impl dao;
    public final List items;

    public FavoriteFolderDaoListCall(FavoriteFolderDao_Impl dao, List items, int kind) {
        this.kind = kind;
this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // This single cast runs before the switch, so an argument that is not a k7.a_2 throws
        // ClassCastException for every kind.
        k7.a_2 continuation = (k7.a_2) obj;
        switch (kind) {
            case 0:
                FavoriteFolderDao_Impl favoriteFolderDao_Impl = dao;
                List list = items;
     return FavoriteFolderDao_Impl.listCallFirst(favoriteFolderDao_Impl, list, continuation);
            case 1:
                FavoriteFolderDao_Impl favoriteFolderDao_Impl2 = dao;
                List list2 = items;
   return FavoriteFolderDao_Impl.listCallSecond(favoriteFolderDao_Impl2, list2, continuation);
            default:
                // Kinds 0 and 1 are matched; 2 or any other value runs the third body.
                FavoriteFolderDao_Impl favoriteFolderDao_Impl3 = dao;
                List list3 = items;
   return FavoriteFolderDao_Impl.listCallThird(favoriteFolderDao_Impl3, list3, continuation);
        }
    }

    public final int kind;
}
