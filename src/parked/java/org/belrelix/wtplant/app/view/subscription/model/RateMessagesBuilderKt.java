/*
 * Builds the fixed list of rating messages for the subscription view. Each message is a
 * BannerRateMessageUi built from four numbered string resources, each turned into a TextUi.
 */
package org.belrelix.wtplant.app.view.subscription.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.belrelix.wtplant.app.view.util.CommonModelUiKt;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class RateMessagesBuilderKt {
    /**
     * Returns six messages, numbered one to six in that order, as a read-only Kotlin list; each
     * call builds new message objects.
     */
    public static final List<BannerRateMessageUi> buildRateMessages() {
        // Each constructor takes the title, message, date and owner name in that order, all with
        // the same numeric suffix. A seventh message would need all four resources with suffix 7
        // and one more entry here.
        return CollectionsKt.listOf(new BannerRateMessageUi[]{
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_1), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_1), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_1), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_1)),
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_2), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_2), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_2), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_2)),
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_3), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_3), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_3), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_3)),
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_4), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_4), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_4), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_4)),
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_5), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_5), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_5), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_5)),
                new BannerRateMessageUi(CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_title_6), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_message_6), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_date_6), CommonModelUiKt.toTextUi(R.string.onboarding_subs_rate_owner_name_6)),
        });
    }
}
