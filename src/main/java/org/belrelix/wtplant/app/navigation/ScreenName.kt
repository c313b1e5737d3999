/*
 * Maps screens to string keys taken from the simple class names of their fragment and dialog
 * classes, and maps such a string back to its screen. Each constant's value is read through
 * Class.simpleName when the enum is initialized, so the key follows the class's current name. The
 * companion's fromString resolves a string through a map built lazily from all constants on first
 * use. Any string with no match, or null, falls back to UNKNOWN. Because the map is keyed by
 * value, when two constants share a class only the later one can be reached by lookup.
 */
package org.belrelix.wtplant.app.navigation

import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountFragment
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureFragment
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectFragment
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneFragment
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.ConsultPurchaseFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step2.ConsultDiagnosingStep2Fragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step3.ConsultDiagnosingStep3Fragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step4.ConsultDiagnosingStep4Fragment
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.debug.DebugFragment
import org.belrelix.wtplant.app.view.diagnosing.DiagnosingFragment
import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsFragment
import org.belrelix.wtplant.app.view.dialog.account.AccountAvatarOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditNameDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteFolderOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.rate.CustomRateDialogFragment
import org.belrelix.wtplant.app.view.dialog.vacationmode.VacationModeOnboardingBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.dialog.vacationmode.info.VacationModeInfoDialogFragment
import org.belrelix.wtplant.app.view.dialog.whatsnew.WhatsNewBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment
import org.belrelix.wtplant.app.view.explore.ExploreFragment
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksFragment
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.history.diagnosing.DiagnosingHistoryFragment
import org.belrelix.wtplant.app.view.history.mushroom.IdentifyMushroomHistoryResultFragment
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryResultFragment
import org.belrelix.wtplant.app.view.history.stone.IdentifyStoneHistoryResultFragment
import org.belrelix.wtplant.app.view.home.HomeFragment
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.main.MainFragment
import org.belrelix.wtplant.app.view.notifications.log.NotificationLogFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.item.insect.InsectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoFragment
import org.belrelix.wtplant.app.view.onboarding.OnboardingFragment
import org.belrelix.wtplant.app.view.onboarding.animation.OnboardingSplashFragment
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginFragment
import org.belrelix.wtplant.app.view.plants.MyPlantsFragment
import org.belrelix.wtplant.app.view.plants.folder.PlantsFolderFragment
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsFragment
import org.belrelix.wtplant.app.view.plants.journal.note.AddJournalNoteFragment
import org.belrelix.wtplant.app.view.plants.reminders.description.ReminderDescriptionCustomDialogFragment
import org.belrelix.wtplant.app.view.plants.reminders.description.RemindersDescriptionFragment
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.RemindersTypeFragment
import org.belrelix.wtplant.app.view.plants.reminders.repeat.ReminderRepeatFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1.VacationModeStep1Fragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModeStep2Fragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3.VacationModeStep3Fragment
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultFragment
import org.belrelix.wtplant.app.view.potmeter.PotMeterFragment
import org.belrelix.wtplant.app.view.potmeter.result.PotMeterResultDialog
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultFragment
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultFragment
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultFragment
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultFragment
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultFragment
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment
import org.belrelix.wtplant.app.view.search.filter.SearchFiltersFragment
import org.belrelix.wtplant.app.view.search.filter.results.SearchFiltersResultsFragment
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment
import org.belrelix.wtplant.app.view.settings.SettingsFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.weather.WeatherFragment

/**
 * value is the only thing fromString matches on, and the constant's own name is never looked up.
 * For example, fromString("HOME") gives UNKNOWN, while fromString("HomeFragment") gives HOME.
 */
enum class ScreenName(val value: String) {
    /**
     * Each value is the bare class name without its package, so
     * DebugFragment::class.java.simpleName is "DebugFragment". Renaming a class changes the
     * string, so a string kept from before the rename would resolve to UNKNOWN.
     */
    DEBUG(DebugFragment::class.java.simpleName),
    MAIN(MainFragment::class.java.simpleName),

    /**
     * Simple names drop the package, so two classes with the same name in different packages would
     * produce equal values and collide in the lookup map. Every class imported here has a distinct
     * name.
     */
    HOME(HomeFragment::class.java.simpleName),
    DIAGNOSING(DiagnosingFragment::class.java.simpleName),
    MY_PLANTS(MyPlantsFragment::class.java.simpleName),
    EXPLORE(ExploreFragment::class.java.simpleName),
    EXPLORE_BOOKMARKS(ExploreBookmarksFragment::class.java.simpleName),
    EXPLORE_FILTERS(ExploreFiltersFragment::class.java.simpleName),
    EXPLORE_DAILY_INSIGHT(DailyInsightFragment::class.java.simpleName),
    EXPLORE_INFOGRAPHIC(InfographicFragment::class.java.simpleName),
    EXPLORE_POPULAR_PLANT(PopularPlantFragment::class.java.simpleName),
    EXPLORE_USEFUL_TIPS(UsefulTipFragment::class.java.simpleName),
    EXPLORE_BOTANICAL_TEAM(BotanicalTeamFragment::class.java.simpleName),

    GALLERY(GalleryFragment::class.java.simpleName),
    CROP(CropFragment::class.java.simpleName),
    CAPTURE_IDENTIFY_PLANT(CaptureIdentifyPlantFragment::class.java.simpleName),
    CAPTURE_IDENTIFY_MUSHROOM(CaptureIdentifyMushroomFragment::class.java.simpleName),
    CAPTURE_IDENTIFY_STONE(CaptureIdentifyStoneFragment::class.java.simpleName),
    CAPTURE_IDENTIFY_INSECT(CaptureIdentifyInsectFragment::class.java.simpleName),
    CAPTURE_DIAGNOSING(CaptureDiagnoseFragment::class.java.simpleName),

    /**
     * Result screens and history-result screens use separate classes, so their values differ and
     * fromString can tell them apart.
     */
    IDENTIFY_PLANT_RESULT(IdentifyPlantResultFragment::class.java.simpleName),
    IDENTIFY_MUSHROOM_RESULT(IdentifyMushroomsResultFragment::class.java.simpleName),
    IDENTIFY_STONE_RESULT(IdentifyStoneResultFragment::class.java.simpleName),
    IDENTIFY_INSECT_RESULT(IdentifyInsectResultFragment::class.java.simpleName),

    IDENTIFY_PLANT_HISTORY_RESULT(IdentifyPlantHistoryResultFragment::class.java.simpleName),
    IDENTIFY_MUSHROOM_HISTORY_RESULT(IdentifyMushroomHistoryResultFragment::class.java.simpleName),
    IDENTIFY_STONE_HISTORY_RESULT(IdentifyStoneHistoryResultFragment::class.java.simpleName),

    DIAGNOSING_HISTORY(DiagnosingHistoryFragment::class.java.simpleName),

    DIAGNOSING_RESULT(DiagnosingResultFragment::class.java.simpleName),

    LIGHT_METER(LightMeterFragment::class.java.simpleName),
    POT_METER(PotMeterFragment::class.java.simpleName),
    /**
     * PotMeterResultDialog has no Fragment suffix, so this value is "PotMeterResultDialog". A
     * value is whatever the class is called and follows no fixed pattern.
     */
    POT_METER_RESULT_DIALOG(PotMeterResultDialog::class.java.simpleName),

    CONSULT_DIAGNOSING(ConsultDiagnosingFragment::class.java.simpleName),
    CAPTURE_CONSULT(CaptureConsultFragment::class.java.simpleName),
    CONSULT_PURCHASE(ConsultPurchaseFragment::class.java.simpleName),
    CONSULT_DIAGNOSING_STEP_2(ConsultDiagnosingStep2Fragment::class.java.simpleName),
    CONSULT_DIAGNOSING_STEP_3(ConsultDiagnosingStep3Fragment::class.java.simpleName),
    CONSULT_DIAGNOSING_STEP_4(ConsultDiagnosingStep4Fragment::class.java.simpleName),

    COMMON_PROBLEMS(CommonProblemsFragment::class.java.simpleName),
    OBJECT_INFO_PLANT(PlantInfoFragment::class.java.simpleName),
    OBJECT_INFO_MUSHROOM(MushroomInfoFragment::class.java.simpleName),
    OBJECT_INFO_STONE(StoneInfoFragment::class.java.simpleName),
    OBJECT_INFO_INSECT(InsectInfoFragment::class.java.simpleName),
    OBJECT_INFO_GUID(ObjectInfoV21GuideFragment::class.java.simpleName),

    CAPTURE_CHANGE_PHOTO(ChangePhotoCaptureFragment::class.java.simpleName),

    DISEASE_INFO(DiseaseInfoFragment::class.java.simpleName),

    SET_REMINDER(SetReminderFragment::class.java.simpleName),
    SET_REMINDER_TYPE(RemindersTypeFragment::class.java.simpleName),
    SET_REMINDER_DESC(RemindersDescriptionFragment::class.java.simpleName),
    SET_REMINDER_DESC_CUSTOM(ReminderDescriptionCustomDialogFragment::class.java.simpleName),
    SET_REMINDER_REPEAT(ReminderRepeatFragment::class.java.simpleName),

    JOURNAL_RECORDS(JournalRecordsFragment::class.java.simpleName),
    ADD_JOURNAL_NOTE(AddJournalNoteFragment::class.java.simpleName),
    CAPTURE_JOURNAL_PHOTO(AddJournalPhotoFragment::class.java.simpleName),

    // Onboarding
    ONBOARDING_SPLASH(OnboardingSplashFragment::class.java.simpleName),
    ONBOARDING_LOGIN(OnboardingLoginFragment::class.java.simpleName),
    ONBOARDING(OnboardingFragment::class.java.simpleName),

    ACCOUNT(AccountFragment::class.java.simpleName),
    CAPTURE_ACCOUNT(CaptureAccountFragment::class.java.simpleName),
    SETTINGS(SettingsFragment::class.java.simpleName),
    NOTIFICATION_LOG(NotificationLogFragment::class.java.simpleName),

    DYNAMIC_SUBSCRIPTION(DynamicSubscriptionFragment::class.java.simpleName),
    HTML_DYNAMIC_SUBSCRIPTION(HtmlDynamicSubscriptionFragment::class.java.simpleName),

    SEARCH(SearchFragment::class.java.simpleName),
    SEARCH_SIMPLE(SearchSimpleFragment::class.java.simpleName),
    SEARCH_COLLECTION(SearchCollectionFragment::class.java.simpleName),
    SEARCH_FILTERS(SearchFiltersFragment::class.java.simpleName),
    SEARCH_FILTERS_RESULT(SearchFiltersResultsFragment::class.java.simpleName),

    PLANTS_FOLDER(PlantsFolderFragment::class.java.simpleName),

    /**
     * Bottom-sheet and dialog classes get constants in the same way as full screens, and nothing
     * in the enum marks the difference.
     */
    BOTTOM_SHEET_FAVORITE_ITEM_OPTIONS(FavoriteItemOptionsBottomSheetFragment::class.java.simpleName),
    BOTTOM_SHEET_ACCOUNT_AVATAR_OPTIONS(AccountAvatarOptionsBottomSheetFragment::class.java.simpleName),
    BOTTOM_SHEET_ADD_PLANT_OPTIONS(AddFavoriteOptionsBottomSheetFragment::class.java.simpleName),
    BOTTOM_SHEET_ADD_PLANT_FOLDER_OPTIONS(FavoriteFolderOptionsBottomSheetFragment::class.java.simpleName),
    DIALOG_FAVORITE_EDIT(FavoriteEditNameDialogFragment::class.java.simpleName),

    /**
     * DIALOG_CUSTOM_RATE and CUSTOM_RATE_DIALOG below both take CustomRateDialogFragment's name,
     * so their values are equal. Either constant still works when referenced directly. The lookup
     * map, however, keeps only the later one, so fromString("CustomRateDialogFragment") returns
     * CUSTOM_RATE_DIALOG and never DIALOG_CUSTOM_RATE. Any comparison by value also treats the two
     * as one screen.
     */
    DIALOG_CUSTOM_RATE(CustomRateDialogFragment::class.java.simpleName),
    BOTTOM_SHEET_WHATS_NEW(WhatsNewBottomSheetDialogFragment::class.java.simpleName),
    /**
     * Being declared after DIALOG_CUSTOM_RATE is what makes this the constant that fromString
     * returns for their shared value. Moving it above that constant would reverse the result.
     */
    CUSTOM_RATE_DIALOG(CustomRateDialogFragment::class.java.simpleName),

    WEATHER_FRAGMENT(WeatherFragment::class.java.simpleName),

    VACATION_MODE_ONBOARDING_DIALOG(VacationModeOnboardingBottomSheetDialogFragment::class.java.simpleName),
    VACATION_MODE_STEP1(VacationModeStep1Fragment::class.java.simpleName),
    VACATION_MODE_STEP2(VacationModeStep2Fragment::class.java.simpleName),
    VACATION_MODE_STEP3(VacationModeStep3Fragment::class.java.simpleName),

    VACATION_MODE_INFO_DIALOG(VacationModeInfoDialogFragment::class.java.simpleName),

    WATER_CALCULATOR(WaterCalculatorFragment::class.java.simpleName),
    WATER_CALCULATOR_RESULT(WaterCalculatorResultFragment::class.java.simpleName),

    /**
     * The only constant whose value is a literal rather than a class name. It matches just the
     * exact string "UNKNOWN" through the map, and fromString also returns it for any unmatched or
     * null input.
     */
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Looks the string up in screenNamesMap, which holds each distinct value once, and the
         * elvis turns a miss into UNKNOWN. A null type also misses, since no key is null. Matching
         * is exact and case-sensitive: "HomeFragment" gives HOME, while "homefragment" or
         * "HomeFragment " with a trailing space gives UNKNOWN. The first call is the one that
         * builds the map.
         */
        fun fromString(type: String?) = screenNamesMap[type] ?: UNKNOWN

        /**
         * Built on the first lookup, not when the enum loads. SYNCHRONIZED locks the first build,
         * so threads making the first call together all get one fully built map.
         */
        private val screenNamesMap by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // values() returns every constant in declaration order, UNKNOWN included, and
            // associateBy stores each one under its value. When two constants share a value, the
            // later one overwrites the earlier, which is how the repeated CustomRateDialogFragment
            // key ends up on CUSTOM_RATE_DIALOG. A new constant needs no change here, since the
            // map is built from the full list of constants.
            ScreenName.values().associateBy { key -> key.value }
        }
    }
}
