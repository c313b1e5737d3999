/*
 * Implements one View.OnClickListener that serves thirty click targets across the object-profile,
 * reminder, journal, plant list, diagnosing, mushroom result, search, settings and weather
 * screens. The constructor takes an id and two untyped slots, target and argument. onClick casts
 * both slots to the types the chosen case needs and hands them, with the clicked view, to a single
 * static handler. The meaning of each slot varies by case: usually target is a view holder and
 * argument the bound item, but several cases put a Function1, fragment, adapter or binding in
 * either slot.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi;
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi;
import org.belrelix.wtplant.app.view.objectinfo.model.RelativeObjectUi;
import org.belrelix.wtplant.app.view.objectinfo.model.StoneColorUi;
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi;
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectDistributionViewHolder;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectsResistantPlantEntriesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.LifeStagesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomRelativeObjectsAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.SimilarStonesAdapter;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneGemologyViewHolder;
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneOccurrenceViewHolder;
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersAdapter;
import org.belrelix.wtplant.app.view.plants.journal.add.AddJournalRecordAdapter;
import org.belrelix.wtplant.app.view.plants.plant.PlantsListAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.ReminderTypeAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeUi;
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantAdapter;
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantModelUi;
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment;
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiagnoseTopImageViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiseaseItemViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiseaseMostLikelyItemViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.SymptomDiseaseItemViewHolder;
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.SymptomUserFeedbackViewHolder;
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultFragment;
import org.belrelix.wtplant.app.view.search.SearchGuideAdapter;
import org.belrelix.wtplant.app.view.search.model.SearchGuideUi;
import org.belrelix.wtplant.app.view.settings.SettingsAdapter;
import org.belrelix.wtplant.app.view.settings.SettingsItemUi;
import org.belrelix.wtplant.app.view.weather.WeatherFragment;
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingItemUi;
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingsAdapter;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyMushroomsBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSetReminderBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWeatherBinding;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding;

public final class ObjectProfileClickListener implements View.OnClickListener {
    /**
     * First object handed to the handler, and its type depends on id. For example, it is a
     * TagsAdapter.TagViewHolder for id 0 but a Function1 for ids 3, 8, 12 and 13.
     */
    public final Object target;
    /**
     * Second object handed to the handler. For ids 10, 11, 16 and 20 it is a Function1. For 7, 21
     * and 28 it is a view binding, for 14 a SetReminderFragment and for 15 a MaterialTimePicker.
     * Otherwise it is mostly the model item of the row.
     */
    public final Object argument;
    /**
     * Selects the case in onClick. It is fixed at construction, so one listener instance always
     * runs the same handler.
     */
    public final int id;

    /**
     * Parameters come in the order id, target, argument. ProfileHeaderClickListener in this
     * package takes its id last instead.
     */
    public ObjectProfileClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The clicked view is passed through as the last argument of every handler.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Neither slot is checked before its cast. A pair that does not match the id throws
        // ClassCastException when the view is clicked, not when the listener is built.
        switch (this.id) {
            case 0:
                TagsAdapter.TagViewHolder.onTagClick((TagsAdapter.TagViewHolder) this.target, (TagUi) this.argument, view);
                return;
            case 1:
                InsectDistributionViewHolder.onImageClick$lambda$1((InsectDistributionViewHolder) this.target, (InsectProfileUi.DistributionUi) this.argument, view);
                return;
            case 2:
                InsectsResistantPlantEntriesAdapter.InsectsResistantPlantEntryViewHolder.handleItemClick((InsectsResistantPlantEntriesAdapter.InsectsResistantPlantEntryViewHolder) this.target, (InsectResistantObjectsUi.ResistantObjectUi) this.argument, view);
                return;
            // Cases 3, 8, 12 and 13 reverse the usual order: a Function1 callback sits in target
            // and the holder or item sits in argument.
            case 3:
                LifeStagesAdapter.SizeStageViewHolder.handleStageClick((Function1) this.target, (LifeStagesAdapter.SizeStageViewHolder) this.argument, view);
                return;
            case 4:
                MushroomRelativeObjectsAdapter.MushroomRelativeObjectViewHolder.handleObjectClick((MushroomRelativeObjectsAdapter.MushroomRelativeObjectViewHolder) this.target, (RelativeObjectUi) this.argument, view);
                return;
            case 5:
                SimilarStonesAdapter.SimilarStoneViewHolder.onItemClicked$lambda$2((SimilarStonesAdapter.SimilarStoneViewHolder) this.target, (StoneSimilarObjectUi) this.argument, view);
                return;
            case 6:
                StoneGemologyViewHolder.onColorClick$lambda$1((StoneGemologyViewHolder) this.target, (StoneColorUi) this.argument, view);
                return;
            // Case 7 passes an ItemObjectInfoV2DescriptionBinding as argument rather than a model
            // object.
            case 7:
                StoneOccurrenceViewHolder.onRootClick$lambda$1((StoneOccurrenceViewHolder) this.target, (ItemObjectInfoV2DescriptionBinding) this.argument, view);
                return;
            case 8:
                RemindersAdapter.ReminderViewHolder.handleReminderClick((Function1) this.target, (RemindersAdapter.ReminderViewHolder) this.argument, view);
                return;
            // Case 9 is the only case whose target is an adapter rather than a holder; the clicked
            // holder comes in argument.
            case 9:
                AddJournalRecordAdapter.handleItemClick((AddJournalRecordAdapter) this.target, (AddJournalRecordAdapter.AddJournalRecordViewHolder) this.argument, view);
                return;
            // Cases 10, 11, 16 and 20 keep the holder in target and put a Function1 in argument.
            case 10:
                PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder.onReminderButtonClick$lambda$5((PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder) this.target, (Function1) this.argument, view);
                return;
            case 11:
                RemindersTabAdapter.RemindersSectionViewHolder.handleSectionClick((RemindersTabAdapter.RemindersSectionViewHolder) this.target, (Function1) this.argument, view);
                return;
            case 12:
                ReminderTypeAdapter.TypeViewHolder.onRootClicked((Function1) this.target, (ReminderTypeUi) this.argument, view);
                return;
            case 13:
                RemindersPlantAdapter.PlantViewHolder.handlePlantClick((Function1) this.target, (PlantModelUi) this.argument, view);
                return;
            // Cases 14 and 15 both use SetReminderFragment, but in different slots. In 14 the
            // fragment is the argument and a FragmentSetReminderBinding is the target. In 15 the
            // fragment is the target and a MaterialTimePicker is the argument.
            case 14:
                SetReminderFragment.handleSetReminderClick((FragmentSetReminderBinding) this.target, (SetReminderFragment) this.argument, view);
                return;
            case 15:
                SetReminderFragment.handleTimePickerClick((SetReminderFragment) this.target, (MaterialTimePicker) this.argument, view);
                return;
            case 16:
                DiagnoseTopImageViewHolder.onTopImageClick$lambda$1((DiagnoseTopImageViewHolder) this.target, (Function1) this.argument, view);
                return;
            // Cases 17 to 19 each take a diagnosing row holder and its own DiagnosingItemUi entry
            // type.
            case 17:
                DiseaseItemViewHolder.onItemClick$lambda$1((DiseaseItemViewHolder) this.target, (DiagnosingItemUi.DiseaseUi.DiseaseItem) this.argument, view);
                return;
            case 18:
                DiseaseMostLikelyItemViewHolder.onItemClick$lambda$1((DiseaseMostLikelyItemViewHolder) this.target, (DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem) this.argument, view);
                return;
            case 19:
                SymptomDiseaseItemViewHolder.onItemClick$lambda$1((SymptomDiseaseItemViewHolder) this.target, (DiagnosingItemUi.SymptomUi.SymptomDiseaseItem) this.argument, view);
                return;
            case 20:
                SymptomUserFeedbackViewHolder.onSendClick$lambda$1$lambda$0((SymptomUserFeedbackViewHolder) this.target, (Function1) this.argument, view);
                return;
            // Cases 21 and 28 pair a fragment in target with a screen binding in argument.
            case 21:
                IdentifyMushroomsResultFragment.onShareClicked((IdentifyMushroomsResultFragment) this.target, (FragmentResultIdentifyMushroomsBinding) this.argument, view);
                return;
            // Case 22 pairs the search guide row holder with its SearchGuideUi entry.
            case 22:
                SearchGuideAdapter.SearchCollectionViewHolder.onRowClick$lambda$1((SearchGuideAdapter.SearchCollectionViewHolder) this.target, (SearchGuideUi) this.argument, view);
                return;
            // Cases 23 to 27 all come from SettingsAdapter, one per row kind, and each pairs the
            // holder with its matching nested SettingsItemUi type.
            case 23:
                SettingsAdapter.SettingsItemLangViewHolder.handleLangClick((SettingsAdapter.SettingsItemLangViewHolder) this.target, (SettingsItemUi.Language) this.argument, view);
                return;
            case 24:
                SettingsAdapter.SettingsItemUnitsViewHolder.handleUnitsClick((SettingsAdapter.SettingsItemUnitsViewHolder) this.target, (SettingsItemUi.MeasurementSystem) this.argument, view);
                return;
            case 25:
                SettingsAdapter.SettingsItemViewHolder.handleItemClick((SettingsAdapter.SettingsItemViewHolder) this.target, (SettingsItemUi.Item) this.argument, view);
                return;
            case 26:
                SettingsAdapter.SettingsSubscriptionBannerViewHolder.handleBannerClick((SettingsAdapter.SettingsSubscriptionBannerViewHolder) this.target, (SettingsItemUi.SubscriptionBanner) this.argument, view);
                return;
            case 27:
                SettingsAdapter.SettingsSwitchItemViewHolder.handleSwitchClick((SettingsAdapter.SettingsSwitchItemViewHolder) this.target, (SettingsItemUi.SwitchItem) this.argument, view);
                return;
            case 28:
                WeatherFragment.onRefreshClick((WeatherFragment) this.target, (FragmentWeatherBinding) this.argument, view);
                return;
            // Id 29 lands here, and so does every id outside 0 to 28. An unknown id therefore runs
            // the weather location handler instead of failing.
            default:
                WeatherSettingsAdapter.LocationViewHolder.onItemClick$lambda$1((WeatherSettingsAdapter.LocationViewHolder) this.target, (WeatherSettingItemUi.ChooseLocation) this.argument, view);
                return;
        }
    }
}
