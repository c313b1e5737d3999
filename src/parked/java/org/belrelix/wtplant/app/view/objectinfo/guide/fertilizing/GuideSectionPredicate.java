/*
 * Wraps a Kotlin Function1 as a raw java.util.function.Predicate whose test forwards to a static
 * section check on one of seven guide view models, chosen by id. The stored function is cast to a
 * concrete mapper type on each call, so the id and the function supplied together must agree. Ids
 * 0 to 4 expect a DailyInsightMultiMapper, and every other id expects a SunlightGuideMapper.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightMultiMapper;
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.SunlightGuideMapper;
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel;

public final class GuideSectionPredicate implements Predicate {
    // Selects which view model check this instance forwards to.
    public final int id;
    /**
     * Held as the general Function1 type. The narrowing cast happens only inside test, so a
     * mismatched mapper surfaces on the first test call rather than at construction.
     */
    public final Function1 function;

    public GuideSectionPredicate(Function1 function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int id = this.id;
        Function1 function = this.function;
        switch (id) {
            case 0:
                return ObjectInfoV21FertilizingViewModel.matchesSection((DailyInsightMultiMapper) function, item);
            case 1:
                return ObjectInfoV21HumidityViewModel.matchesSection((DailyInsightMultiMapper) function, item);
            case 2:
                return ObjectInfoV21PestsDiseasesViewModel.matchesSection((DailyInsightMultiMapper) function, item);
            case 3:
                return ObjectInfoV21RepottingViewModel.matchesSection((DailyInsightMultiMapper) function, item);
            case 4:
                return ObjectInfoV21SoilViewModel.matchesSection((DailyInsightMultiMapper) function, item);
            case 5:
                return ObjectInfoV21SunlightViewModel.matchesSection((SunlightGuideMapper) function, item);
            case 6:
                // Sunlight is the only section with two checks: id 5 calls matchesSection and id 6
                // calls matchesSubsection, both on the same mapper type.
                return ObjectInfoV21SunlightViewModel.matchesSubsection((SunlightGuideMapper) function, item);
            case 7:
                return ObjectInfoV21TemperatureViewModel.matchesSection((SunlightGuideMapper) function, item);
            default:
                // Reached for 8 and for any id outside 0 to 7, negatives included, so an
                // unexpected id is tested against the watering check.
                return ObjectInfoV21WateringViewModel.matchesSection((SunlightGuideMapper) function, item);
        }
    }
}
