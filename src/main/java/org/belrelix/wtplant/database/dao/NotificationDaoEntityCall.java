package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.database.model.UserNotificationDb;

/** Calls one of two NotificationDao_Impl bodies taking the stored notification, chosen by kind. */
public final class NotificationDaoEntityCall implements Function1 {
    public final NotificationDao_Impl dao;
    public final UserNotificationDb entity;

    /**
     * The dao and notification are fixed at construction. Each invoke passes both, plus the SQLiteConnection
     * argument, to one body.
     */
    public NotificationDaoEntityCall(NotificationDao_Impl dao, UserNotificationDb entity, int kind) {
        this.kind = kind;
this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 calls notificationCallFirst and any other value calls notificationCallSecond.
        switch (kind) {
            case 0:
                // This throws ClassCastException if the argument is not a SQLiteConnection.
                return NotificationDao_Impl.notificationCallFirst(dao, entity, (SQLiteConnection) connection);
            default:
                return NotificationDao_Impl.notificationCallSecond(dao, entity, (SQLiteConnection) connection);
        }
    }

    public final int kind;
}
