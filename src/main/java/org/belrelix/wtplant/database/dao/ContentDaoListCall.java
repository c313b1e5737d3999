/*
 * Holds a key, a list and a ContentDao_Impl. As a Function1 it forwards them in that order,
 * followed by its argument cast to SQLiteConnection, to a static body.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Calls one of two ContentDao_Impl bodies taking the stored key and list, chosen by kind. */
public final class ContentDaoListCall implements Function1 {
    public final String key;
    public final List items;
    public final ContentDao_Impl dao;

    public ContentDaoListCall(String key, List items, ContentDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.items = items;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return ContentDao_Impl.stringListDaoCallFirst(key, items, dao, (SQLiteConnection) connection);
            // Only kind 0 takes the first body; any other value, such as 1 or 7, lands here.
            default:
                return ContentDao_Impl.stringListDaoCallSecond(key, items, dao, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
