package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls a DAO body taking the stored key; kind selects the body. */
public final class StringDaoCall implements Function1 {
    public final String key;

    /**
     * No DAO instance is stored. Every target is a static body taking only the key and the SQLiteConnection
     * argument.
     */
    public StringDaoCall(String key, int kind) {
        this.kind = kind;
this.key = key;
    }

    @Override
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        // Kinds 0 to 2 go to ContentDao_Impl, 3 Favorite, 4 HtmlBanners, 5 Recognition, 6
        // Reminder, 7 SearchHistory and 8 WateringCalculation's first body. Kind 9 and any other
        // value go to its second body.
        switch (kind) {
            case 0:
                return ContentDao_Impl.stringCallFirst(key, connection);
            case 1:
                return ContentDao_Impl.stringCallSecond(key, connection);
            case 2:
                return ContentDao_Impl.stringCallThird(key, connection);
            case 3:
                return FavoriteDao_Impl.stringCall(key, connection);
            case 4:
                return HtmlBannersDao_Impl.stringCall(key, connection);
            case 5:
                return RecognitionDao_Impl.stringCall(key, connection);
            case 6:
                return ReminderDao_Impl.stringCall(key, connection);
            case 7:
                return SearchHistoryDao_Impl.stringCall(key, connection);
            case 8:
                return WateringCalculationDao_Impl.stringCallFirst(key, connection);
            default:
                return WateringCalculationDao_Impl.stringCallSecond(key, connection);
        }
    }

    public final int kind;
}
