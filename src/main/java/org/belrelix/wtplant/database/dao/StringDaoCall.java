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
    public final Object invoke(Object obj) {
        String str = key;
        SQLiteConnection continuation = (SQLiteConnection) obj;
        // Kinds 0 to 2 go to ContentDao_Impl, 3 Favorite, 4 HtmlBanners, 5 Recognition, 6
        // Reminder, 7 SearchHistory and 8 WateringCalculation's first body. Kind 9 and any other
        // value go to its second body.
        switch (kind) {
            case 0:
                return ContentDao_Impl.stringCallFirst(str, continuation);
            case 1:
                return ContentDao_Impl.stringCallSecond(str, continuation);
            case 2:
                return ContentDao_Impl.stringCallThird(str, continuation);
            case 3:
                return FavoriteDao_Impl.stringCall(str, continuation);
            case 4:
                return HtmlBannersDao_Impl.stringCall(str, continuation);
            case 5:
                return RecognitionDao_Impl.stringCall(str, continuation);
            case 6:
                return ReminderDao_Impl.stringCall(str, continuation);
            case 7:
                return SearchHistoryDao_Impl.stringCall(str, continuation);
            case 8:
                return WateringCalculationDao_Impl.stringCallFirst(str, continuation);
            default:
                return WateringCalculationDao_Impl.stringCallSecond(str, continuation);
        }
    }

    public final int kind;
}
