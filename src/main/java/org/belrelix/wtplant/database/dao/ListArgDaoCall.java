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
    public final Object invoke(Object connection) {
        // No DAO instance is held. Each branch calls a static body with only the key, the list and
        // the SQLiteConnection argument.
        switch (kind) {
            case 0:
                return BookmarksDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
            case 1:
                return ContentDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
            case 2:
                return CurrentUserSubsDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
            case 3:
                return DynamicDataDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
            case 4:
                return FavoriteDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
            default:
                return NotificationDao_Impl.stringListCall(key, items, (SQLiteConnection) connection);
        }
    }

    public final int kind;
    public final String key;
}
