package org.belrelix.wtplant.app.view.objectinfo

import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker

/**
 * Implements () -> Unit so it can be passed wherever a no-argument callback is expected.
 */
class YardAnalyticFun(
    private val strategy: ObjectInfoViewModel.FromYardStrategy,
    private val switch: IViewResultEventsTracker.Switch,
) : () -> Unit {

    override fun invoke() {
        // Only resolves the tracker; no event is sent.
        val tracker = strategy.viewModel.trackerViewResult
    }
}
