/*
 * Bundles thirty single-argument static functions behind one Kotlin Function1 type that captures
 * nothing but an id. The argument is cast to the type the selected target needs: an AppVersion, a
 * String, a Glide RequestBuilder, a ProductInfo, a Koin Module, or, from id 8 on, a Continuation2
 * for the DAO calls. The target's result is returned as an Object, and the caller decides how to
 * use it.
 */
package org.belrelix.wtplant.app.view.util;

import billing.ProductInfo;

import com.bumptech.glide.RequestBuilder;

import coroutines.Continuation2;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.util.extensions.views.ImageLoaderExtKt;
import org.belrelix.wtplant.billing.google.GoogleBillingService;
import org.belrelix.wtplant.database.DatabaseModuleKt;
import org.belrelix.wtplant.database.dao.AutoDiagnoseAccessDao_Impl;
import org.belrelix.wtplant.database.dao.BillingServerDao_Impl;
import org.belrelix.wtplant.database.dao.BookmarksDao_Impl;
import org.belrelix.wtplant.database.dao.ContentDao_Impl;
import org.belrelix.wtplant.database.dao.CurrentUserDao_Impl;
import org.belrelix.wtplant.database.dao.CurrentUserSubsDao_Impl;
import org.belrelix.wtplant.database.dao.DynamicDataDao_Impl;
import org.belrelix.wtplant.database.dao.FavoriteDao_Impl;
import org.koin.core.module.Module;

/**
 * With no captured state, two instances with the same id behave identically, so one instance can
 * be reused for repeated calls.
 */
public final class UtilityValueConverter implements Function1 {
    // Selects which function this instance forwards to.
    public final int id;

    public UtilityValueConverter(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Local used only by id 10, which stores the query result here before returning it.
        Object queryAllBillingServerData;
        int id = this.id;
        switch (id) {
            case 0:
                // Ids 0 and 1 both take an AppVersion and return patchKey and buildKey
                // respectively.
                return AppVersion.patchKey((AppVersion) argument);
            case 1:
                return AppVersion.buildKey((AppVersion) argument);
            case 2:
                // Ids 2 and 3 take a String and return the results of FormatUtilsKt.trim and
                // FormatUtilsKt.isNotBlank.
                return FormatUtilsKt.trim((String) argument);
            case 3:
                return FormatUtilsKt.isNotBlank((String) argument);
            case 4:
                // Ids 4 and 5 pass a RequestBuilder to ImageLoaderExtKt helpers and return what
                // those helpers return.
                return ImageLoaderExtKt.loadOrMakeGoneBuilderIdentity((RequestBuilder) argument);
            case 5:
                return ImageLoaderExtKt.loadBuilderIdentity((RequestBuilder) argument);
            case 6:
                // Id 6 accepts a ProductInfo for GoogleBillingService, and id 7 hands a Koin
                // Module to registerDatabaseModule.
                return GoogleBillingService.ignoreProductDetails((ProductInfo) argument);
            case 7:
                return DatabaseModuleKt.registerDatabaseModule((Module) argument);
            case 8:
                // From id 8 on, every case takes a Continuation2 as its only input and calls a
                // static DAO method with it.
                return AutoDiagnoseAccessDao_Impl.queryDiagnosingCount((Continuation2) argument);
            case 9:
                return BillingServerDao_Impl.deleteAllBillingServerData((Continuation2) argument);
            case 10:
                queryAllBillingServerData = BillingServerDao_Impl.queryAllBillingServerData((Continuation2) argument);
                return queryAllBillingServerData;
            // BookmarksDao_Impl spans ids 11 to 16, ContentDao_Impl 17 to 19, CurrentUserDao_Impl
            // 20 to 22, CurrentUserSubsDao_Impl 23 and 24, DynamicDataDao_Impl 25, and
            // FavoriteDao_Impl 26 to 28 plus the default.
            case 11:
                return BookmarksDao_Impl.queryAllBookmarksOnConnection((Continuation2) argument);
            case 12:
                return BookmarksDao_Impl.deleteAllBookmarksOnConnection((Continuation2) argument);
            case 13:
                return BookmarksDao_Impl.queryBookmarkIdsOnConnection((Continuation2) argument);
            case 14:
                return BookmarksDao_Impl.countBookmarksOnConnection((Continuation2) argument);
            case 15:
                return BookmarksDao_Impl.queryBookmarksFlowOnConnection((Continuation2) argument);
            case 16:
                return BookmarksDao_Impl.queryLatestBookmarkOnConnection((Continuation2) argument);
            case 17:
                return ContentDao_Impl.queryPopularPlantsOnConnection((Continuation2) argument);
            case 18:
                return ContentDao_Impl.queryDailyInsightsOnConnection((Continuation2) argument);
            case 19:
                return ContentDao_Impl.queryUsefulTipsOnConnection((Continuation2) argument);
            case 20:
                return CurrentUserDao_Impl.deleteOnConnection((Continuation2) argument);
            case 21:
                return CurrentUserDao_Impl.readCurrentUserUpdate((Continuation2) argument);
            case 22:
                return CurrentUserDao_Impl.readCurrentUser((Continuation2) argument);
            case 23:
                return CurrentUserSubsDao_Impl.getUserSubsFlowOnConnection((Continuation2) argument);
            case 24:
                return CurrentUserSubsDao_Impl.getUserSubsOnConnection((Continuation2) argument);
            case 25:
                return DynamicDataDao_Impl.queryAllDynamicDataOnConnection((Continuation2) argument);
            case 26:
                return FavoriteDao_Impl.queryAllFavoritesOnConnection((Continuation2) argument);
            case 27:
                return FavoriteDao_Impl.queryFavoritesFlowOnConnection((Continuation2) argument);
            case 28:
                return FavoriteDao_Impl.countFavoritesOnConnection((Continuation2) argument);
            default:
                // Id 29 and any id outside 0 to 28 run deleteAllFavoritesOnConnection, so an
                // unintended id reaches this delete call rather than failing.
                return FavoriteDao_Impl.deleteAllFavoritesOnConnection((Continuation2) argument);
        }
    }
}
