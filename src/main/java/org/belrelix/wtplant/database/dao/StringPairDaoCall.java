package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls a DAO body taking the two stored strings; kind selects the body. */
public final class StringPairDaoCall implements Function1 {
    public final String first;
    public final String second;

    /**
     * Kind is the first parameter here, unlike most sibling classes, where it is last. The body
     * receives first and second in this same order.
     */
    public StringPairDaoCall(int kind, String first, String second) {
        this.kind = kind;
this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 9 map in order to Bookmarks, Content first to fifth, Favorite first and
        // second, ObjectInfo, then Reminder. Kind 9 and every unlisted value reach
        // ReminderDao_Impl.stringPairCall.
        switch (kind) {
            case 0:
                String str = second;
             SQLiteConnection continuation = (SQLiteConnection) obj;
                return BookmarksDao_Impl.stringPairCall(first, str, continuation);
            case 1:
                String str2 = second;
           SQLiteConnection continuation2 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringPairCallFirst(first, str2, continuation2);
            case 2:
                String str3 = second;
           SQLiteConnection continuation3 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringPairCallSecond(first, str3, continuation3);
            case 3:
                String str4 = second;
           SQLiteConnection continuation4 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringPairCallThird(first, str4, continuation4);
            case 4:
                String str5 = second;
           SQLiteConnection continuation5 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringPairCallFourth(first, str5, continuation5);
            case 5:
                String str6 = second;
           SQLiteConnection continuation6 = (SQLiteConnection) obj;
                return ContentDao_Impl.stringPairCallFifth(first, str6, continuation6);
            case 6:
                String str7 = second;
           SQLiteConnection continuation7 = (SQLiteConnection) obj;
                return FavoriteDao_Impl.stringPairCallFirst(first, str7, continuation7);
            case 7:
                String str8 = second;
           SQLiteConnection continuation8 = (SQLiteConnection) obj;
                return FavoriteDao_Impl.stringPairCallSecond(first, str8, continuation8);
            case 8:
                String str9 = second;
           SQLiteConnection continuation9 = (SQLiteConnection) obj;
                return ObjectInfoDao_Impl.stringPairCall(first, str9, continuation9);
            default:
                String str10 = second;
          SQLiteConnection continuation10 = (SQLiteConnection) obj;
                return ReminderDao_Impl.stringPairCall(first, str10, continuation10);
        }
    }

    public final int kind;
}
