/*
 * Routes one-argument callbacks for many screens through one class: the constructor stores an
 * integer id and a receiver object, and invoke picks a static handler by that id, casts the
 * receiver and the argument to the types that handler takes, and returns its result. Depending on
 * the id, the receiver is a fragment, a view binding, a view holder, a view model or an adapter.
 * Each id must be paired with a receiver of the matching type, or the cast in invoke throws
 * ClassCastException when the callback first fires.
 */
package org.belrelix.wtplant.app.view.debug.html_banner;

import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsFragment;
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment;
import org.belrelix.wtplant.app.view.explore.adapters.ContentAdapter;
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment;
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonPhasesCalendarFragment;
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi;
import org.belrelix.wtplant.app.view.notifications.log.NotificationLogFragment;
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video;
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightFragment;
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightViewModel;
import org.belrelix.wtplant.app.view.objectinfo.item.insect.InsectInfoFragment;
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment;
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoFragment;
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileGalleryAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.LifeStagesAdapter;
import org.belrelix.wtplant.app.view.plants.folder.PlantsFolderFragment;
import org.belrelix.wtplant.app.view.plants.journal.note.AddJournalNoteFragment;
import org.belrelix.wtplant.app.view.plants.plant.model.PlantWithRemindersUi;
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabFragment;
import org.belrelix.wtplant.app.view.plants.reminders.repeat.ReminderRepeatFragment;
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1.VacationModeStep1Fragment;
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultFragment;
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultFragment;
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultFragment;
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment;
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentAddJournalNoteBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCommonProblemsBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreInfographicBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchCollectionBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSearchSimpleBinding;

public final class HtmlBannerDebugCallback implements Function1 {

    /**
     * Selects the branch in invoke; it is fixed at construction, so one instance always calls the
     * same handler.
     */
    public final int id;
    /**
     * Untyped target object; its real type follows from id and is not checked until invoke casts
     * it.
     */
    public final Object receiver;

    public HtmlBannerDebugCallback(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 29 reaches the default branch, and so does any id outside 0 to 28, such as a negative
        // one, so an out-of-range id does not fail here but casts the receiver to
        // FragmentSearchSimpleBinding.
        switch (this.id) {
            case 0:
                // invoke returns whatever the selected handler returns, with nothing added or
                // wrapped. A null argument passes every cast here, because casting null to a
                // reference type succeeds, so null handling is left to each handler.
                return HtmlBannerDebugFragment.onItemsLoaded((HtmlBannerDebugFragment) this.receiver, (List) obj);
            case 1:
                return CommonProblemsFragment.onTextViewCreated((CommonProblemsFragment) this.receiver, (TextView) obj);
            case 2:
                // Ids 2, 21, 28 and the default share this shape: a view binding as receiver and
                // an Integer argument that is cast but never unboxed in this class.
                return CommonProblemsFragment.onKeyboardHeightChanged((FragmentCommonProblemsBinding) this.receiver, (Integer) obj);
            case 3:
                // Ids 3, 14, 15 and 16 share this shape: a fragment receiver and a raw Map
                // argument, with the handler's result returned as the callback value.
                return DiseaseInfoFragment.createDiseaseInfoAdapter((DiseaseInfoFragment) this.receiver, (Map) obj);
            case 4:
                // Ids 4 to 9, 17 and 18 each take a Glide RequestBuilder argument and a view
                // holder receiver; each holder type has its own id, so using one holder's id with
                // another holder's instance throws ClassCastException.
                return ContentAdapter.BaseInsightViewHolder.applyPlaceholder((ContentAdapter.BaseInsightViewHolder) this.receiver, (RequestBuilder) obj);
            case 5:
                return ContentAdapter.GuideViewHolder.applyPlaceholder((ContentAdapter.GuideViewHolder) this.receiver, (RequestBuilder) obj);
            case 6:
                return ContentAdapter.InfographicViewHolder.applyPlaceholder((ContentAdapter.InfographicViewHolder) this.receiver, (RequestBuilder) obj);
            case 7:
                return ContentAdapter.PopularPlantViewHolder.applyPlaceholder((ContentAdapter.PopularPlantViewHolder) this.receiver, (RequestBuilder) obj);
            case 8:
                return ContentAdapter.UsefulTipViewHolder.applyPlaceholder((ContentAdapter.UsefulTipViewHolder) this.receiver, (RequestBuilder) obj);
            case 9:
                return ContentAdapter.VideoViewHolder.applyPlaceholder((ContentAdapter.VideoViewHolder) this.receiver, (RequestBuilder) obj);
            case 10:
                // Id 10 also receives a RequestBuilder, but its receiver is a view binding rather
                // than a view holder.
                return InfographicFragment.applyPhotoListener((FragmentExploreInfographicBinding) this.receiver, (RequestBuilder) obj);
            case 11:
                // Ids 11 and 23 take a Long argument, which stays boxed when passed on.
                return MoonPhasesCalendarFragment.onDebugDatePicked((MoonPhasesCalendarFragment) this.receiver, (Long) obj);
            case 12:
                return NotificationLogFragment.onNotificationClick((NotificationLogFragment) this.receiver, (NotificationItemUi.ContentItemUi) obj);
            case 13:
                // Id 13 is the only case whose receiver is a view model rather than an instance of
                // the class that declares the handler.
                return ObjectInfoV21SunlightFragment.onVideoClicked((ObjectInfoV21SunlightViewModel) this.receiver, (Video) obj);
            case 14:
                return InsectInfoFragment.createResistantPlantsAdapter((InsectInfoFragment) this.receiver, (Map) obj);
            case 15:
                return PlantInfoFragment.createPlantProfileAdapter((PlantInfoFragment) this.receiver, (Map) obj);
            case 16:
                return StoneInfoFragment.createStoneProfileAdapter((StoneInfoFragment) this.receiver, (Map) obj);
            case 17:
                return ObjectProfileHeaderAdapter.ProfileHeaderRegularViewHolder.applyPlaceholder((ObjectProfileHeaderAdapter.ProfileHeaderRegularViewHolder) this.receiver, (RequestBuilder) obj);
            case 18:
                return ProfileGalleryAdapter.ImageViewHolder.applyPlaceholder((ProfileGalleryAdapter.ImageViewHolder) this.receiver, (RequestBuilder) obj);
            case 19:
                // Id 19 takes an adapter as receiver and an Integer argument.
                return LifeStagesAdapter.onLifeStagesImageClick((LifeStagesAdapter) this.receiver, (Integer) obj);
            case 20:
                return PlantsFolderFragment.onPlantDeletedFromSnackbar((PlantsFolderFragment) this.receiver, (PlantWithRemindersUi) obj);
            case 21:
                return AddJournalNoteFragment.onKeyboardHeightChanged((FragmentAddJournalNoteBinding) this.receiver, (Integer) obj);
            case 22:
                return RemindersTabFragment.onVacationModeSwitchChangedAction((RemindersTabFragment) this.receiver, (Boolean) obj);
            case 23:
                return ReminderRepeatFragment.onDatePicked((ReminderRepeatFragment) this.receiver, (Long) obj);
            case 24:
                // The argument type for id 24 is written with its package name,
                // vacation.VacationModeState, because no import covers it.
                return VacationModeStep1Fragment.onPeriodPicked((VacationModeStep1Fragment) this.receiver, (vacation.VacationModeState) obj);
            case 25:
                return WaterCalculatorResultFragment.onResultDialogResult((WaterCalculatorResultFragment) this.receiver, (String) obj);
            case 26:
                // Ids 25, 26 and 27 each take a String argument with a fragment receiver.
                return IdentifyInsectResultFragment.onFragmentResult((IdentifyInsectResultFragment) this.receiver, (String) obj);
            case 27:
                return IdentifyStoneResultFragment.onFragmentResult((IdentifyStoneResultFragment) this.receiver, (String) obj);
            case 28:
                return SearchCollectionFragment.setKeyboardGuidelineEnd((FragmentSearchCollectionBinding) this.receiver, (Integer) obj);
            default:
                return SearchSimpleFragment.onKeyboardHeightChanged((FragmentSearchSimpleBinding) this.receiver, (Integer) obj);
        }
    }
}
