/*
 * Stateless zero-argument function that returns one of thirty values, each from a static factory
 * picked by the selector: the first ten come from fragments, listeners and view extension helpers,
 * and the rest from the API content response classes. Because it captures no object, its result
 * depends only on the selector and the factory it reaches.
 */
package org.belrelix.wtplant.app.view.plants.folder;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.api.response.content.BlogVideo;
import org.belrelix.wtplant.api.response.content.BlogVideoContentData;
import org.belrelix.wtplant.api.response.content.ContentTypeData;
import org.belrelix.wtplant.api.response.content.DailyInsight;
import org.belrelix.wtplant.api.response.content.DailyInsightContentData;
import org.belrelix.wtplant.api.response.content.DailyInsightResponse;
import org.belrelix.wtplant.api.response.content.EmptyContent;
import org.belrelix.wtplant.api.response.content.ExploreMoreData;
import org.belrelix.wtplant.api.response.content.Guide;
import org.belrelix.wtplant.api.response.content.GuideContentData;
import org.belrelix.wtplant.api.response.content.Infographic;
import org.belrelix.wtplant.api.response.content.InfographicContentData;
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsFragment;
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment;
import org.belrelix.wtplant.app.view.search.SearchFragment;
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment;
import org.belrelix.wtplant.app.view.support.ScrollListener;
import org.belrelix.wtplant.app.view.util.extensions.ActivityNavigationExtKt;
import org.belrelix.wtplant.app.view.util.extensions.views.ViewPagerExtKt;
import org.belrelix.wtplant.app.view.widget.subs.SubscriptionBannerCard;

public final class ContentDataFactorySupplier implements Function0 {
    // Chooses which static factory is called.
    public final int selector;

    /**
     * Only the selector is stored, so an instance holds no reference to any fragment or view.
     */
    public ContentDataFactorySupplier(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are numbered explicitly, so callers that build an instance with a given number
        // rely on that exact mapping; renumbering or removing a case silently sends them to a
        // different factory or to the default.
        switch (this.selector) {
            case 0:
                // Selectors 0 to 9 reach static helpers on UI classes: fragments, a scroll
                // listener, navigation and view pager extensions, and a subscription banner card.
                return PlantsFolderFragment.noOpUnitCallback();
            case 1:
                return JournalRecordsFragment.noOpCallback();
            case 2:
                return WaterCalculatorFragment.noOpCallback();
            case 3:
                return SearchFragment.subscriptionBannerParams();
            case 4:
                return SearchSimpleFragment.noOpCallback();
            case 5:
                return ScrollListener.doNothing();
            case 6:
                // Selectors 6 and 7 both go to ActivityNavigationExtKt, one for each of its
                // return-unit methods.
                return ActivityNavigationExtKt.returnUnitShown();
            case 7:
                return ActivityNavigationExtKt.returnUnitClosed();
            case 8:
                return ViewPagerExtKt.noOpCallback();
            case 9:
                return SubscriptionBannerCard.mailAnimationEndDefault();
            case 10:
                // From 10 on, each case reaches a factory on a content response class; several
                // classes supply more than one, such as DailyInsightResponse at 19, 20 and 21.
                return BlogVideo.createDateSerializer();
            case 11:
                return BlogVideo.createTagIdentifierDataSerializer();
            case 12:
                return BlogVideoContentData.createContentTypeDataSerializer();
            case 13:
                return BlogVideoContentData.createLangDataSerializer();
            case 14:
                return ContentTypeData.createContentTypeSerializer();
            case 15:
                return DailyInsight.dateSerializer();
            case 16:
                return DailyInsight.tagIdentifierSerializer();
            case 17:
                return DailyInsightContentData.contentTypeSerializer();
            case 18:
                return DailyInsightContentData.langSerializer();
            case 19:
                return DailyInsightResponse.tagSerializer();
            case 20:
                return DailyInsightResponse.additionalContentSerializer();
            case 21:
                return DailyInsightResponse.exploreMoreSerializer();
            case 22:
                return EmptyContent.createSerializer();
            case 23:
                return ExploreMoreData.contentTypeSerializer();
            case 24:
                return Guide.dateSerializer();
            case 25:
                return GuideContentData.contentTypeSerializer();
            case 26:
                return GuideContentData.langSerializer();
            case 27:
                return Infographic.dateSerializer();
            case 28:
                return Infographic.tagIdentifierSerializer();
            // Selector 29 and any value outside 0 to 28, negatives included, reach the
            // InfographicContentData factory, so an out-of-range selector yields that value
            // instead of failing.
            default:
                return InfographicContentData.contentTypeSerializer();
        }
    }
}
