/*
 * Bundles about thirty one-argument functions into a single Function1 class. The id picks the
 * function. Most cases forward the argument, cast to the type that case needs, to a static helper
 * on a fragment, adapter, compose file or guide view model. The result is returned unchanged as an
 * Object. The instance holds only the id, so one instance per id can be shared.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight;

import android.view.View;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.data.model.object_info.PlantArticle;
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment;
import org.belrelix.wtplant.app.view.home.HomeFragment;
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesFragment;
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.CommonComposeScreenKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiBaseArticleComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiDiseaseTypeBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiPestTypeBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiPlantLinkBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.common.GuideUiVideoBlockComposeKt;
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.ObjectInfoV21FertilizingViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingViewModel;
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilViewModel;

public final class DailyInsightMultiMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int id;

    public DailyInsightMultiMapper(int i) {
        this.id = i;
    }

    /**
     * Each case casts its own argument. An argument of the wrong type throws ClassCastException
     * only when that case runs, not when the mapper is built.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Ids 0 to 4 and 6 expect a RequestBuilder argument.
                return DailyInsightFragment.configureImageRequest((RequestBuilder) obj);
            case 1:
                return InsightContentAdapter.ArticleViewHolder.applyPlaceholder((RequestBuilder) obj);
            case 2:
                return InsightContentAdapter.PlantViewHolder.applyPlaceholder((RequestBuilder) obj);
            case 3:
                return UsefulTipFragment.applyPlaceholder((RequestBuilder) obj);
            case 4:
                return HomeFragment.applyAvatarStyle((RequestBuilder) obj);
            // Id 5 is the only case that takes a View.
            case 5:
                return MoonPhasesFragment.readTipText((View) obj);
            case 6:
                return ObjectInfoV21GuideFragment.applyPlaceholderCenterCrop((RequestBuilder) obj);
            // Ids 7 to 14 all take a String and return whatever the named compose helper returns.
            case 7:
                return CommonComposeScreenKt.ignoreHeaderText((String) obj);
            case 8:
                return CommonComposeScreenKt.ignoreBodyText((String) obj);
            case 9:
                return CommonComposeScreenKt.ignoreLinkText((String) obj);
            case 10:
                return GuideUiBaseArticleComposeKt.ignoreArticleText((String) obj);
            case 11:
                return GuideUiDiseaseTypeBlockComposeKt.ignoreDiseaseText((String) obj);
            case 12:
                return GuideUiDiseaseTypeBlockComposeKt.ignoreDiseaseTypeText((String) obj);
            case 13:
                return GuideUiPestTypeBlockComposeKt.ignoreString((String) obj);
            case 14:
                return GuideUiPlantLinkBlockComposeKt.ignoreString((String) obj);
            // Id 15 takes a Video.
            case 15:
                return GuideUiVideoBlockComposeKt.checkVideoNotNull((Video) obj);
            // Ids 16 to 29 come in groups, one per guide view model. A header is built from a
            // String, text is read from a PlantArticle, and an IGuideItemUi is checked for being a
            // header. The pests-and-diseases group, ids 22 and 23, has no PlantArticle step, so
            // the later groups start one id earlier than a fixed stride of three would give. For
            // example, repotting starts at 24, not 25.
            case 16:
                return ObjectInfoV21FertilizingViewModel.createHeader((String) obj);
            case 17:
                return ObjectInfoV21FertilizingViewModel.getFertilizingText((PlantArticle) obj);
            case 18:
                return ObjectInfoV21FertilizingViewModel.isHeaderItem((IGuideItemUi) obj);
            case 19:
                return ObjectInfoV21HumidityViewModel.createHeader((String) obj);
            case 20:
                return ObjectInfoV21HumidityViewModel.extractHumidityText((PlantArticle) obj);
            case 21:
                return ObjectInfoV21HumidityViewModel.isHeaderItem((IGuideItemUi) obj);
            case 22:
                return ObjectInfoV21PestsDiseasesViewModel.buildHeader((String) obj);
            case 23:
                return ObjectInfoV21PestsDiseasesViewModel.isHeader((IGuideItemUi) obj);
            case 24:
                return ObjectInfoV21RepottingViewModel.createHeader((String) obj);
            case 25:
                return ObjectInfoV21RepottingViewModel.getRepottingDescriptionText((PlantArticle) obj);
            case 26:
                return ObjectInfoV21RepottingViewModel.isHeaderItem((IGuideItemUi) obj);
            case 27:
                return ObjectInfoV21SoilViewModel.createHeader((String) obj);
            case 28:
                return ObjectInfoV21SoilViewModel.getSoilDescriptionText((PlantArticle) obj);
            // Id 29 and any id outside 0 to 28 end here, and the argument must be an IGuideItemUi.
            default:
                return ObjectInfoV21SoilViewModel.isHeaderItem((IGuideItemUi) obj);
        }
    }
}
