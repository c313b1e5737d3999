package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Calls a DAO body taking the stored key and list; kind selects the DAO. */
public final class ListArgDaoCall implements Function1 {
    public final List items;

    /**
     * Kind picks the DAO class: 0 Bookmarks, 1 Content, 2 CurrentUserSubs, 3 DynamicData, 4
     * Favorite. Any other value reaches NotificationDao_Impl.
     */
    public ListArgDaoCall(String key, List items, int kind) {
        this.kind = kind;
this.key = key;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // No DAO instance is held. Each branch calls a static body with only the key, the list and
        // the SQLiteConnection argument.
        switch (kind) {
            case 0:
                List list = items;
                SQLiteConnection continuation = (SQLiteConnection) obj;
                return BookmarksDao_Impl.stringListCall(key, list, continuation);
            case 1:
                List list2 = items;
          SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringListCall(key, list2, continuation2);
            case 2:
                List list3 = items;
                SQLiteConnection continuation3 = (SQLiteConnection) obj;
                return CurrentUserSubsDao_Impl.stringListCall(key, list3, continuation3);
            case 3:
                List list4 = items;
           SQLiteConnection continuation4 = (SQLiteConnection) obj;
                return DynamicDataDao_Impl.stringListCall(key, list4, continuation4);
            case 4:
                List list5 = items;
           SQLiteConnection continuation5 = (SQLiteConnection) obj;
                return FavoriteDao_Impl.stringListCall(key, list5, continuation5);
            default:
                List list6 = items;
          SQLiteConnection continuation6 = (SQLiteConnection) obj;
                return NotificationDao_Impl.stringListCall(key, list6, continuation6);
        }
    }

    public final int kind;
    public final String key;
}
