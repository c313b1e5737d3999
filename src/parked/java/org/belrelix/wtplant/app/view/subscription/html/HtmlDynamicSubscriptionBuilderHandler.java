/*
 * Wraps two static functions as a Kotlin Function1 chosen by id. It holds no fragment and passes
 * the single argument straight through after a cast.
 */
package org.belrelix.wtplant.app.view.subscription.html;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor;
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent;

public final class HtmlDynamicSubscriptionBuilderHandler implements Function1 {
    // Selects which callback this instance forwards to.
    public final int id;

    public HtmlDynamicSubscriptionBuilderHandler(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Id 0 expects an IHtmlBannersInteractor.BannersState for selectOnboardingBanner; any
        // other id expects an HtmlBannerComponent.Builder. An argument of the wrong type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return HtmlDynamicSubscriptionViewModel.OnboardingDynamicSubscriptionStrategy.selectOnboardingBanner((IHtmlBannersInteractor.BannersState) argument);
            default:
                return HtmlDynamicSubscriptionFragment.configureBannerComponent((HtmlBannerComponent.Builder) argument);
        }
    }
}
