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
    public final Object invoke(Object obj) {
        int i = kind;
        ReminderDao_Impl reminderDao_Impl = dao;
         // The cast happens before the switch, so a non-SQLiteConnection argument throws whatever kind is.
         SQLiteConnection continuation = (SQLiteConnection) obj;
        // Kinds 0 to 2 select the first three bodies. Kind 3 and any other value select
        // daoCallFourth.
        switch (i) {
            case 0:
                return ReminderDao_Impl.daoCallFirst(reminderDao_Impl, continuation);
            case 1:
                return ReminderDao_Impl.daoCallSecond(reminderDao_Impl, continuation);
            case 2:
                return ReminderDao_Impl.daoCallThird(reminderDao_Impl, continuation);
            default:
                return ReminderDao_Impl.daoCallFourth(reminderDao_Impl, continuation);
        }
    }

    public final int kind;
}
