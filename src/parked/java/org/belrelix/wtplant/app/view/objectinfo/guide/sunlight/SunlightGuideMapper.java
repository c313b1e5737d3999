/*
 * Routes one untyped argument to one of thirty static functions, chosen by an integer mode fixed
 * at construction. This lets a single Function1 class serve as many small one-argument callbacks
 * across the guide, care, profile, plants, reminders, results and version code. invoke casts the
 * argument to the type the chosen target expects and returns whatever that target returns. The
 * instance holds no state besides the mode, so it can be reused for any number of calls.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.data.model.object_info.PlantArticle;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi;
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel;
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectDistributionViewHolder;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectsResistantPlantEntriesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.LifeStagesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomRelativeObjectsAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.SimilarStonesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneUsageViewHolder;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneVideoViewHolder;
import org.belrelix.wtplant.app.view.onboarding.adapter.OnboardingListAdapter;
import org.belrelix.wtplant.app.view.plants.journal.adapter.JournalRecordItemViewHolder;
import org.belrelix.wtplant.app.view.plants.plant.PlantsListAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderViewModel;
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SaveReminderUi;
import org.belrelix.wtplant.app.view.results.BaseResultsFragment;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiagnoseTopImageViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiseaseItemViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiseaseMostLikelyItemViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.SymptomDiseaseItemViewHolder;
import org.belrelix.wtplant.app.view.util.AppVersion;

public final class SunlightGuideMapper implements Function1 {
            /**
             * Picks the target in invoke: values 0 to 28 select a specific case, and any other
             * value, including negatives or 29 and above, lands on AppVersion.secondSortKey.
             */
            public final int mode;

            public SunlightGuideMapper(int mode) {
                this.mode = mode;
            }

            @Override
            public Object invoke(Object it) {
            // Each case casts it to its target's parameter type, so an argument of the wrong kind
            // for the mode throws ClassCastException instead of returning a value. For example,
            // mode 1 with a String argument fails the PlantArticle cast.
            switch (mode) {
            // Modes 0 and 1 feed the sunlight view model a String and a PlantArticle respectively,
            // while modes 2 and 3 pass it an IGuideItemUi.
            case 0: return ObjectInfoV21SunlightViewModel.extractPlantSunlightFromText((String)it);
            case 1: return ObjectInfoV21SunlightViewModel.extractPlantSunlightFromArticle((PlantArticle)it);
            case 2: return ObjectInfoV21SunlightViewModel.screenSunlightFirstItem((IGuideItemUi)it);
            case 3: return ObjectInfoV21SunlightViewModel.screenSunlightSecondItem((IGuideItemUi)it);
            // Modes 4 to 6 go to the temperature view model with a String, a PlantArticle and an
            // IGuideItemUi. Modes 7 and 8 go to the watering view model with a PlantArticle and an
            // IGuideItemUi; watering has no String case here.
            case 4: return ObjectInfoV21TemperatureViewModel.extractPlantTemperatureFromText((String)it);
            case 5: return ObjectInfoV21TemperatureViewModel.extractPlantTemperatureFromArticle((PlantArticle)it);
            case 6: return ObjectInfoV21TemperatureViewModel.screenTemperatureItem((IGuideItemUi)it);
            case 7: return ObjectInfoV21WateringViewModel.extractPlantWateringFromArticle((PlantArticle)it);
            case 8: return ObjectInfoV21WateringViewModel.screenWateringItem((IGuideItemUi)it);
            // Mode 9 is the only case that expects a PlantArticle.Disease.
            case 9: return HowToCareViewModel.mapDisease((PlantArticle.Disease)it);
            // Modes 10 to 21 and 24 to 27, sixteen in all, receive a Glide RequestBuilder and
            // return what a view holder class's static configureImageRequest makes of it. Because
            // the call is static, no holder instance is involved.
            case 10: return InsectDistributionViewHolder.configureImageRequest((RequestBuilder)it);
            case 11: return InsectsResistantPlantEntriesAdapter.InsectsResistantPlantEntryViewHolder.configureImageRequest((RequestBuilder)it);
            case 12: return LifeStagesAdapter.SizeStageViewHolder.configureImageRequest((RequestBuilder)it);
            case 13: return MushroomRelativeObjectsAdapter.MushroomRelativeObjectViewHolder.configureImageRequest((RequestBuilder)it);
            case 14: return SimilarStonesAdapter.SimilarStoneViewHolder.configureImageRequest((RequestBuilder)it);
            case 15: return StoneUsageViewHolder.configureImageRequest((RequestBuilder)it);
            case 16: return StoneVideoViewHolder.configureImageRequest((RequestBuilder)it);
            case 17: return OnboardingListAdapter.OnboardingPageType1ViewHolder.configureImageRequest((RequestBuilder)it);
            case 18: return JournalRecordItemViewHolder.configureImageRequest((RequestBuilder)it);
            case 19: return PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder.configureImageRequest((RequestBuilder)it);
            case 20: return RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder.configureImageRequest((RequestBuilder)it);
            case 21: return RemindersPlantAdapter.PlantViewHolder.configureImageRequest((RequestBuilder)it);
            // Modes 22 and 23 are the only non-image cases between the two image groups; mode 23
            // expects a boxed Integer.
            case 22: return SetReminderViewModel.mapSaveReminderUi((SaveReminderUi)it);
            case 23: return BaseResultsFragment.mapIndex((Integer)it);
            case 24: return DiagnoseTopImageViewHolder.configureImageRequest((RequestBuilder)it);
            case 25: return DiseaseItemViewHolder.configureImageRequest((RequestBuilder)it);
            case 26: return DiseaseMostLikelyItemViewHolder.configureImageRequest((RequestBuilder)it);
            case 27: return SymptomDiseaseItemViewHolder.configureImageRequest((RequestBuilder)it);
            // Mode 28 and the default both read an AppVersion, returning firstSortKey and
            // secondSortKey respectively.
            case 28: return AppVersion.firstSortKey((AppVersion)it);
            default: return AppVersion.secondSortKey((AppVersion)it);
            }
            }
}
