package org.belrelix.wtplant.database.dao;

import kotlin.jvm.functions.Function1;

/** Calls one of two BookmarksDao_Impl bodies taking the stored key, chosen by kind. */
public final class BookmarksDaoStringCall implements Function1 {
    public final BookmarksDao_Impl dao;

    public BookmarksDaoStringCall(String key, BookmarksDao_Impl dao, int kind) {
        this.kind = kind;
this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects stringKeyCallFirst. Every other value, including out-of-range ones,
        // selects stringKeyCallSecond.
        switch (kind) {
            case 0:
                BookmarksDao_Impl bookmarksDao_Impl = dao;
                String str = this.key;
         // The cast happens only inside the chosen branch, and a non-k7.a_2 argument throws
         // ClassCastException there.
         k7.a_2 continuation = (k7.a_2) obj;
                return BookmarksDao_Impl.stringKeyCallFirst(str, bookmarksDao_Impl, continuation);
            default:
                BookmarksDao_Impl bookmarksDao_Impl2 = dao;
                String str2 = this.key;
                k7.a_2 continuation2 = (k7.a_2) obj;
                return BookmarksDao_Impl.stringKeyCallSecond(str2, bookmarksDao_Impl2, continuation2);
        }
    }

    public final int kind;
    public final String key;
}
