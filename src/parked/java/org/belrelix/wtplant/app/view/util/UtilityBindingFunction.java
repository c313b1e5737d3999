/*
 * Packs a two-value closure into one Kotlin Function1 type. Each instance stores an id and two
 * captured objects, and invoke casts them, together with the call argument, and passes all three
 * to the static function the id selects. The targets are a snap-tips balloon builder, a
 * navigation-options step, a searchable-view editor action, and many DAO operations that take a
 * Continuation2 or run a transaction. Because first and second are plain Objects, the expected
 * types depend entirely on id, and whoever builds an instance must supply matching values.
 */
package org.belrelix.wtplant.app.view.util;

import android.content.Context;
import android.widget.TextView;

import coroutines.Continuation2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.NavOptionsScope;

import org.belrelix.wtplant.app.navigation.NavigationCommand;
import org.belrelix.wtplant.app.view.util.extensions.NavControllerExtKt;
import org.belrelix.wtplant.app.view.widget.SearchableView;
import org.belrelix.wtplant.database.dao.AutoDiagnoseAccessDao_Impl;
import org.belrelix.wtplant.database.dao.BillingServerDao_Impl;
import org.belrelix.wtplant.database.dao.BookmarksDao_Impl;
import org.belrelix.wtplant.database.dao.ContentDao_Impl;
import org.belrelix.wtplant.database.dao.CurrentUserDao_Impl;
import org.belrelix.wtplant.database.dao.CurrentUserSubsDao_Impl;
import org.belrelix.wtplant.database.dao.DynamicDataDao_Impl;
import org.belrelix.wtplant.database.dao.FavoriteDao_Impl;
import org.belrelix.wtplant.database.dao.FavoriteFolderDao_Impl;
import org.belrelix.wtplant.database.dao.HistoryRecognitionDao_Impl;
import org.belrelix.wtplant.database.dao.HtmlBannersDao_Impl;
import org.belrelix.wtplant.database.dao.ImageDao_Impl;
import org.belrelix.wtplant.database.dao.JournalRecordDao_Impl;
import org.belrelix.wtplant.database.dao.NewConsultationDao_Impl;
import org.belrelix.wtplant.database.model.AutoDiagnoseAccessDb;
import org.belrelix.wtplant.database.model.CurrentUserDb;
import org.belrelix.wtplant.database.model.DynamicDataDb;
import org.belrelix.wtplant.database.model.FavoriteDb;
import org.belrelix.wtplant.database.model.FavoriteFolderDb;
import org.belrelix.wtplant.database.model.HistoryRecognitionDb;
import org.belrelix.wtplant.database.model.HtmlBannerDb;
import org.belrelix.wtplant.database.model.ImageDb;
import org.belrelix.wtplant.database.model.JournalRecordDb;
import org.belrelix.wtplant.database.model.NewConsultationDb;
import org.belrelix.wtplant.database.model.billing_server.BillingServerDb;
import org.belrelix.wtplant.database.model.content.BookmarkDb;
import org.belrelix.wtplant.database.model.content.BotanicalTeamContentDb;
import org.belrelix.wtplant.database.model.content.DailyInsightContentDb;
import org.belrelix.wtplant.database.model.content.PopularPlantContentDb;
import org.belrelix.wtplant.database.model.content.SurveyContentDb;
import org.belrelix.wtplant.database.model.content.UsefulTipsContentDb;

import suspending.SuspendResult;

/**
 * Instances cannot change once built, so invoking the same instance twice repeats the same call
 * with the same captured values and the new argument.
 */
public final class UtilityBindingFunction implements Function1 {
    // Selects which function this instance forwards to; first and second are the captured values.
    public final int id;
    /**
     * Captured value used as the first parameter. For the DAO cases this is the DAO itself, except
     * ids 19 and 21, where it is a String passed ahead of the DAO.
     */
    public final Object first;
    /**
     * Captured value used as the second parameter. It is a Function0 for id 0, a
     * NavigationCommand.To for id 1 and a SearchableView for id 2. For DAO inserts it is an entity
     * or a List, for ids 19 and 21 it is the DAO, and for the transaction ids 7, 12 and 24 it is a
     * Continuation2.
     */
    public final Object second;

    /**
     * Stores the values without checking them; a wrong type shows up only as a ClassCastException
     * when invoke runs the matching case.
     */
    public UtilityBindingFunction(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Object second = this.second;
        Object first = this.first;
        // The argument's role also depends on id. It is a Context for id 0, a NavOptionsScope for
        // 1, a TextView for 2, a SuspendResult for 7, 12 and 24, and a Continuation2 for every
        // other DAO case.
        switch (id) {
            case 0:
                // Id 0 captures the balloon type and a no-argument callback, and the Context comes
                // from the call, so one instance can build a balloon for any Context.
                return BalloonUtils.createSnapTipsBalloon((BalloonUtils.SnapTipsBalloonType) first, (Function0) second, (Context) argument);
            case 1:
                // Id 1 captures an Integer and a NavigationCommand.To and passes them with the
                // NavOptionsScope supplied at call time to invokeNavOptions.
                return NavControllerExtKt.invokeNavOptions((Integer) first, (NavigationCommand.To) second, (NavOptionsScope) argument);
            case 2:
                // Id 2 captures the Context first and the SearchableView second; the TextView
                // arrives as the argument.
                return SearchableView.onEditorAction((Context) first, (SearchableView) second, (TextView) argument);
            case 3:
                // Most DAO ids follow one shape: the DAO and an entity or list are captured, and
                // the Continuation2 is given on each call.
                return AutoDiagnoseAccessDao_Impl.insertAutoDiagnoseShowed((AutoDiagnoseAccessDao_Impl) first, (AutoDiagnoseAccessDb) second, (Continuation2) argument);
            case 4:
                return BillingServerDao_Impl.insertBillingServerData((BillingServerDao_Impl) first, (BillingServerDb) second, (Continuation2) argument);
            case 5:
                // Ids 5 and 6 both target BookmarksDao_Impl: 5 takes a List, 6 a single
                // BookmarkDb.
                return BookmarksDao_Impl.insertBookmarksOnConnection((BookmarksDao_Impl) first, (List) second, (Continuation2) argument);
            case 6:
                return BookmarksDao_Impl.insertBookmarkOnConnection((BookmarksDao_Impl) first, (BookmarkDb) second, (Continuation2) argument);
            case 7:
                // Id 7 differs from the neighbouring inserts: the Continuation2 is captured in
                // second and the call argument is a SuspendResult. Ids 12 and 24 use the same
                // layout.
                return BookmarksDao_Impl.runBookmarksTransaction((BookmarksDao_Impl) first, (Continuation2) second, (SuspendResult) argument);
            case 8:
                // ContentDao_Impl has the most entries, ids 8 to 14. These are a list insert at 8,
                // a transaction runner at 12, and five single-item inserts, each with its own
                // content type.
                return ContentDao_Impl.insertContentListOnConnection((ContentDao_Impl) first, (List) second, (Continuation2) argument);
            case 9:
                return ContentDao_Impl.insertPopularPlantOnConnection((ContentDao_Impl) first, (PopularPlantContentDb) second, (Continuation2) argument);
            case 10:
                return ContentDao_Impl.insertDailyInsightOnConnection((ContentDao_Impl) first, (DailyInsightContentDb) second, (Continuation2) argument);
            case 11:
                return ContentDao_Impl.insertUsefulTipsOnConnection((ContentDao_Impl) first, (UsefulTipsContentDb) second, (Continuation2) argument);
            case 12:
                return ContentDao_Impl.runContentTransaction((ContentDao_Impl) first, (Continuation2) second, (SuspendResult) argument);
            case 13:
                return ContentDao_Impl.insertSurveyOnConnection((ContentDao_Impl) first, (SurveyContentDb) second, (Continuation2) argument);
            case 14:
                return ContentDao_Impl.insertBotanicalTeamOnConnection((ContentDao_Impl) first, (BotanicalTeamContentDb) second, (Continuation2) argument);
            case 15:
                // Ids 15 and 16 call upsert methods: one with a single CurrentUserDb, the other
                // with a List for CurrentUserSubsDao_Impl.
                return CurrentUserDao_Impl.upsertOnConnection((CurrentUserDao_Impl) first, (CurrentUserDb) second, (Continuation2) argument);
            case 16:
                return CurrentUserSubsDao_Impl.upsertAllOnConnection((CurrentUserSubsDao_Impl) first, (List) second, (Continuation2) argument);
            case 17:
                return DynamicDataDao_Impl.insertAllOnConnection((DynamicDataDao_Impl) first, (List) second, (Continuation2) argument);
            case 18:
                return DynamicDataDao_Impl.insertOnConnection((DynamicDataDao_Impl) first, (DynamicDataDb) second, (Continuation2) argument);
            case 19:
                // Id 19 reverses the usual order, with the String key first and the DAO second.
                // Building the instance with them swapped fails the cast at call time.
                return DynamicDataDao_Impl.deleteByKeyOnConnection((String) first, (DynamicDataDao_Impl) second, (Continuation2) argument);
            case 20:
                return FavoriteDao_Impl.insertFavoriteOnConnection((FavoriteDao_Impl) first, (FavoriteDb) second, (Continuation2) argument);
            case 21:
                // Id 21 uses the same key-then-DAO order as id 19.
                return FavoriteDao_Impl.deleteFavoriteByIdOnConnection((String) first, (FavoriteDao_Impl) second, (Continuation2) argument);
            case 22:
                return FavoriteFolderDao_Impl.insertFolderOnConnection((FavoriteFolderDao_Impl) first, (FavoriteFolderDb) second, (Continuation2) argument);
            case 23:
                // HistoryRecognitionDao_Impl appears three times: 23 inserts a List, 24 runs a
                // transaction with a SuspendResult argument, and 25 inserts one
                // HistoryRecognitionDb.
                return HistoryRecognitionDao_Impl.insertAllOnConnection((HistoryRecognitionDao_Impl) first, (List) second, (Continuation2) argument);
            case 24:
                return HistoryRecognitionDao_Impl.runHistoryTransaction((HistoryRecognitionDao_Impl) first, (Continuation2) second, (SuspendResult) argument);
            case 25:
                return HistoryRecognitionDao_Impl.insertOnConnection((HistoryRecognitionDao_Impl) first, (HistoryRecognitionDb) second, (Continuation2) argument);
            case 26:
                return HtmlBannersDao_Impl.insertBannerOnConnection((HtmlBannersDao_Impl) first, (HtmlBannerDb) second, (Continuation2) argument);
            case 27:
                return ImageDao_Impl.insertImageOnConnection((ImageDao_Impl) first, (ImageDb) second, (Continuation2) argument);
            case 28:
                return JournalRecordDao_Impl.insertOnConnection((JournalRecordDao_Impl) first, (JournalRecordDb) second, (Continuation2) argument);
            // Id 29 and any value outside 0 to 28 reach insertConsultationOnConnection, so an
            // out-of-range id is still dispatched. If the captured values are not a
            // NewConsultationDao_Impl and a NewConsultationDb, the casts throw.
            default:
                return NewConsultationDao_Impl.insertConsultationOnConnection((NewConsultationDao_Impl) first, (NewConsultationDb) second, (Continuation2) argument);
        }
    }
}
