package org.belrelix.wtplant.app.view.subscription

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The subscription screen, as far as the object-info screens need it (the arguments they open it
 * with). The paywall screen itself is the subscription area's work; its DynamicSubscriptionFragment
 * replaces this class when it lands.
 */
class DynamicSubscriptionFragment : Fragment() {

    companion object {
        private const val KEY_ARGS = "args"

        fun buildArgs(
            source: DynamicSubscriptionArg.Source,
            rewardSource: DynamicSubscriptionArg.RewardSource? = null,
        ): Bundle = bundleOf(KEY_ARGS to DynamicSubscriptionArg(source, rewardSource))
    }
}
