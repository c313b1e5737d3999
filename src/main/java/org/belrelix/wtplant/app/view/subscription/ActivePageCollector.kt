/*
 * Calls trackPageView on the view model for each emitted Int and ignores the value itself.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.flow.FlowCollector

class ActivePageCollector(
    private val viewModel: DynamicSubscriptionViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        viewModel.trackPageView()
    }

}
