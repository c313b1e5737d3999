/*
 * Binds one SubscriptionPage009ViewHolder and an index, so a single Function0 class can stand for
 * three different value providers on that holder.
 */
package subscription;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page009.SubscriptionPage009ViewHolder;

public final class ViewHolderSupplier implements Function0 {
    public final int index;
    public final SubscriptionPage009ViewHolder holder;

    public ViewHolderSupplier(SubscriptionPage009ViewHolder subscriptionPage009ViewHolder, int i) {
        this.index = i;
        this.holder = subscriptionPage009ViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        SubscriptionPage009ViewHolder subscriptionPage009ViewHolder = this.holder;
        // Index 0 calls provideSecondValue and index 1 calls provideFirstValue; any other index,
        // including a negative one, calls provideThirdValue.
        switch (i) {
            case 0:
                return SubscriptionPage009ViewHolder.provideSecondValue(subscriptionPage009ViewHolder);
            case 1:
                return SubscriptionPage009ViewHolder.provideFirstValue(subscriptionPage009ViewHolder);
            default:
                return SubscriptionPage009ViewHolder.provideThirdValue(subscriptionPage009ViewHolder);
        }
    }
}
