package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of four ReminderDao_Impl bodies, chosen by kind. */
public final class ReminderDaoCall implements Function1 {
    public final ReminderDao_Impl dao;

    public ReminderDaoCall(ReminderDao_Impl dao, int kind) {
        this.kind = kind;
this.dao = dao;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast happens before the switch, so a non-SQLiteConnection argument throws whatever kind is.
        SQLiteConnection connection = (SQLiteConnection) argument;
        // Kinds 0 to 2 select the first three bodies. Kind 3 and any other value select
        // daoCallFourth.
        switch (kind) {
            case 0:
                return ReminderDao_Impl.daoCallFirst(dao, connection);
            case 1:
                return ReminderDao_Impl.daoCallSecond(dao, connection);
            case 2:
                return ReminderDao_Impl.daoCallThird(dao, connection);
            default:
                return ReminderDao_Impl.daoCallFourth(dao, connection);
        }
    }

    public final int kind;
}
