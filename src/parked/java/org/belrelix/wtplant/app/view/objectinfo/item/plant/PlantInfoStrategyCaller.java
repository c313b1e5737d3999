/*
 * Carries a PlantObjectInfoStrategy instance along with a PlantInfoViewModel, an ObjectVersion and
 * a Type. When invoked, it downcasts the strategy to the concrete class that the index names, then
 * forwards all four values in that order and returns the result.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker;

public final class PlantInfoStrategyCaller implements Function0 {
    /**
     * Although it is declared as the general strategy type, it must be a
     * FromExploreInsightStrategy when index is 0 and a FromSearchStrategy for any other index.
     * Otherwise the cast in invoke throws ClassCastException.
     */
    public final PlantInfoViewModel.PlantObjectInfoStrategy strategy;
    public final PlantInfoViewModel viewModel;
    public final IViewResultEventsTracker.ObjectVersion objectVersion;
    public final IViewResultEventsTracker.Type type;
    public final int index;

    public PlantInfoStrategyCaller(PlantInfoViewModel.PlantObjectInfoStrategy strategy, PlantInfoViewModel viewModel,
            IViewResultEventsTracker.ObjectVersion objectVersion, IViewResultEventsTracker.Type type, int index) {
        this.index = index;
        this.strategy = strategy;
        this.viewModel = viewModel;
        this.objectVersion = objectVersion;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        PlantInfoViewModel.PlantObjectInfoStrategy arg0 = this.strategy;
        PlantInfoViewModel arg1 = this.viewModel;
        IViewResultEventsTracker.ObjectVersion arg2 = this.objectVersion;
        IViewResultEventsTracker.Type arg3 = this.type;
        // Only 0 selects the explore-insight branch. Any other index, such as 1 or -1, goes to
        // FromSearchStrategy.
        switch (i) {
            case 0:
                obj = PlantInfoViewModel.FromExploreInsightStrategy.invokeAnalyticFun((PlantInfoViewModel.FromExploreInsightStrategy) arg0, arg1, arg2, arg3);
                break;
            default:
                obj = PlantInfoViewModel.FromSearchStrategy.invokeAnalyticFun((PlantInfoViewModel.FromSearchStrategy) arg0, arg1, arg2, arg3);
                break;
        }
        return obj;
    }
}
