package org.belrelix.wtplant.database.dao;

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
             k7.a_2 continuation = (k7.a_2) obj;
                return BookmarksDao_Impl.stringPairCall(first, str, continuation);
            case 1:
                String str2 = second;
           k7.a_2 continuation2 = (k7.a_2) obj;
                return ContentDao_Impl.stringPairCallFirst(first, str2, continuation2);
            case 2:
                String str3 = second;
           k7.a_2 continuation3 = (k7.a_2) obj;
                return ContentDao_Impl.stringPairCallSecond(first, str3, continuation3);
            case 3:
                String str4 = second;
           k7.a_2 continuation4 = (k7.a_2) obj;
                return ContentDao_Impl.stringPairCallThird(first, str4, continuation4);
            case 4:
                String str5 = second;
           k7.a_2 continuation5 = (k7.a_2) obj;
                return ContentDao_Impl.stringPairCallFourth(first, str5, continuation5);
            case 5:
                String str6 = second;
           k7.a_2 continuation6 = (k7.a_2) obj;
                return ContentDao_Impl.stringPairCallFifth(first, str6, continuation6);
            case 6:
                String str7 = second;
           k7.a_2 continuation7 = (k7.a_2) obj;
                return FavoriteDao_Impl.stringPairCallFirst(first, str7, continuation7);
            case 7:
                String str8 = second;
           k7.a_2 continuation8 = (k7.a_2) obj;
                return FavoriteDao_Impl.stringPairCallSecond(first, str8, continuation8);
            case 8:
                String str9 = second;
           k7.a_2 continuation9 = (k7.a_2) obj;
                return ObjectInfoDao_Impl.stringPairCall(first, str9, continuation9);
            default:
                String str10 = second;
          k7.a_2 continuation10 = (k7.a_2) obj;
                return ReminderDao_Impl.stringPairCall(first, str10, continuation10);
        }
    }

    public final int kind;
}
