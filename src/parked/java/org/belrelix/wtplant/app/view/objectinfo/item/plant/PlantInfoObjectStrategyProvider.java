/*
 * Captures a PlantInfoViewModel together with an IViewResultEventsTracker ObjectVersion and Type.
 * On invoke it passes all three, in that order, to one of six static strategy functions picked by
 * index. The returned object is handed back as is, so its meaning is decided by the caller and by
 * the chosen strategy.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker;

public final class PlantInfoObjectStrategyProvider implements Function0 {
    public final PlantInfoViewModel viewModel;
    /**
     * This field and type are never inspected here. They are only forwarded as the second and
     * third arguments of whichever strategy function runs.
     */
    public final IViewResultEventsTracker.ObjectVersion objectVersion;
    public final IViewResultEventsTracker.Type type;
    public final int index;

    public PlantInfoObjectStrategyProvider(PlantInfoViewModel viewModel, IViewResultEventsTracker.ObjectVersion objectVersion,
            IViewResultEventsTracker.Type type, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.objectVersion = objectVersion;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        PlantInfoViewModel arg0 = this.viewModel;
        IViewResultEventsTracker.ObjectVersion arg1 = this.objectVersion;
        IViewResultEventsTracker.Type arg2 = this.type;
        // Indices 0 to 4 select the FromGuideTemperature, FromHistory, FromInsectsDescription,
        // FromMyPlants and FromRecognition strategies in that order. Any other index, such as 5,
        // reaches ObjectInFavoritesStrategy, the only branch that calls invokeStrategyAnalyticFun
        // instead of invokeAnalyticFun.
        switch (i) {
            case 0:
                obj = PlantInfoViewModel.FromGuideTemperatureStrategy.invokeAnalyticFun(arg0, arg1, arg2);
                break;
            case 1:
                obj = PlantInfoViewModel.FromHistoryStrategy.invokeAnalyticFun(arg0, arg1, arg2);
                break;
            case 2:
                obj = PlantInfoViewModel.FromInsectsDescriptionStrategy.invokeAnalyticFun(arg0, arg1, arg2);
                break;
            case 3:
                obj = PlantInfoViewModel.FromMyPlantsStrategy.invokeAnalyticFun(arg0, arg1, arg2);
                break;
            case 4:
                obj = PlantInfoViewModel.FromRecognitionStrategy.invokeAnalyticFun(arg0, arg1, arg2);
                break;
            default:
                obj = PlantInfoViewModel.ObjectInFavoritesStrategy.invokeStrategyAnalyticFun(arg0, arg1, arg2);
                break;
        }
        return obj;
    }
}
