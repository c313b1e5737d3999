/*
 * Gives every navigation-graph destination id a fixed enum constant, so callers can compare
 * screens without handling raw resource ids. A lookup goes through fromId, which builds an
 * id-to-constant map on first use and falls back to UNKNOWN for any id that is not listed.
 * NavigationMapper converts a NavDestination through this lookup, and ScreenNavigationTracker
 * stores the resulting constants as the current screen and the current tab.
 */
package org.belrelix.wtplant.app.navigation

import kotlin.LazyThreadSafetyMode
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * id is the generated resource id of the destination. Each constant needs its own id, because
 * associateBy keeps only the last constant for a repeated id, and fromId would then never return
 * the earlier one.
 */
enum class ScreenDestination(val id: Int) {
    DEBUG(R.id.debugFragment),
    MAIN(R.id.mainFragment),

    TAB_HOME(R.id.tab_home),
    TAB_DIAGNOSING(R.id.tab_diagnose),
    TAB_MY_PLANTS(R.id.tab_my_plants),
    TAB_EXPLORE(R.id.tab_explore),

    EXPLORE(R.id.exploreFragment),
    EXPLORE_BOOKMARKS(R.id.exploreBookmarksFragment),
    EXPLORE_FILTERS(R.id.exploreFiltersFragment),
    EXPLORE_DAILY_INSIGHT(R.id.dailyInsightFragment),
    EXPLORE_INFOGRAPHIC(R.id.infographicFragment),
    EXPLORE_POPULAR_PLANT(R.id.popularPlantFragment),
    EXPLORE_USEFUL_TIPS(R.id.usefulTipFragment),
    EXPLORE_BOTANICAL_TEAM(R.id.botanicalTeamFragment),

    GALLERY(R.id.galleryFragment),
    CROP(R.id.cropFragment),

    CAPTURE_IDENTIFY_PLANT(R.id.captureIdentifyPlantFragment),
    CAPTURE_IDENTIFY_MUSHROOM(R.id.captureIdentifyMushroomFragment),
    CAPTURE_IDENTIFY_STONE(R.id.captureIdentifyStoneFragment),
    CAPTURE_IDENTIFY_INSECT(R.id.captureIdentifyInsectFragment),
    CAPTURE_DIAGNOSING(R.id.captureDiagnoseFragment),

    IDENTIFY_PLANT_RESULT(R.id.identifyPlantResultFragment),
    IDENTIFY_MUSHROOM_RESULT(R.id.identifyMushroomsResultFragment),
    IDENTIFY_STONE_RESULT(R.id.identifyStoneResultFragment),
    IDENTIFY_INSECT_RESULT(R.id.identifyInsectResultFragment),
    IDENTIFY_PLANT_HISTORY_RESULT(R.id.identifyPlantHistoryResultFragment),
    IDENTIFY_MUSHROOM_HISTORY_RESULT(R.id.identifyMushroomHistoryResultFragment),
    IDENTIFY_STONE_HISTORY_RESULT(R.id.identifyStoneHistoryResultFragment),
    IDENTIFY_INSECT_HISTORY_RESULT(R.id.identifyInsectHistoryResultFragment),

    DIAGNOSING_HISTORY(R.id.diagnosingHistoryFragment),
    DIAGNOSING_RESULT(R.id.diagnosingResultFragment),

    LIGHT_METER(R.id.lightMeterFragment),

    CONSULT_DIAGNOSING(R.id.consultDiagnosingFragment),
    CAPTURE_CONSULT(R.id.captureConsultFragment),
    CONSULT_PURCHASE(R.id.consultPurchaseFragment),
    CONSULT_DIAGNOSING_STEP_2(R.id.consultDiagnosingStep2Fragment),
    CONSULT_DIAGNOSING_STEP_3(R.id.consultDiagnosingStep3Fragment),
    CONSULT_DIAGNOSING_STEP_4(R.id.consultDiagnosingStep4Fragment),

    COMMON_PROBLEMS(R.id.commonProblemsFragment),

    OBJECT_INFO_PLANT(R.id.plantInfoFragment),
    OBJECT_INFO_MUSHROOM(R.id.mushroomInfoFragment),
    OBJECT_INFO_STONE(R.id.stoneInfoFragment),
    OBJECT_INFO_INSECT(R.id.insectInfoFragment),
    OBJECT_INFO_GUID(R.id.objectInfoV21GuideFragment),
    CAPTURE_CHANGE_PHOTO(R.id.changePhotoCaptureFragment),
    DISEASE_INFO(R.id.diseaseInfoFragment),

    SET_REMINDER(R.id.setReminderFragment),
    SET_REMINDER_TYPE(R.id.remindersTypeFragment),
    SET_REMINDER_DESC(R.id.remindersDescriptionFragment),
    SET_REMINDER_DESC_CUSTOM(R.id.reminderDescriptionCustomDialogFragment),
    SET_REMINDER_REPEAT(R.id.remindersRepeatFragment),

    JOURNAL_RECORDS(R.id.journalRecordsFragment),
    ADD_JOURNAL_NOTE(R.id.addJournalNoteFragment),
    CAPTURE_JOURNAL_PHOTO(R.id.addJournalPhotoFragment),

    ONBOARDING_SPLASH(R.id.onboardingSplashFragment),
    ONBOARDING_LOGIN(R.id.onboardingLoginFragment),
    ONBOARDING(R.id.onboardingFragment),
    ACCOUNT(R.id.accountFragment),
    CAPTURE_ACCOUNT(R.id.captureAccountFragment),
    SETTINGS(R.id.settingsFragment),
    NOTIFICATION_LOG(R.id.notificationLogFragment),
    /**
     * These two constants are the only ones that isDynamicSubscription accepts.
     */
    DYNAMIC_SUBSCRIPTION(R.id.dynamicSubscriptionFragment),
    HTML_DYNAMIC_SUBSCRIPTION(R.id.htmlDynamicSubscriptionFragment),

    SEARCH(R.id.searchFragment),
    SEARCH_SIMPLE(R.id.searchSimpleFragment),
    SEARCH_COLLECTION(R.id.searchCollectionFragment),
    SEARCH_FILTERS(R.id.searchFiltersFragment),
    SEARCH_FILTERS_RESULT(R.id.searchFiltersResultsFragment),

    PLANTS_FOLDER(R.id.plantsFolderFragment),

    BOTTOM_SHEET_FAVORITE_ITEM_OPTIONS(R.id.favoriteItemOptionsFragment),
    BOTTOM_SHEET_ACCOUNT_AVATAR_OPTIONS(R.id.accountAvatarActionBottomSheetFragment),
    BOTTOM_SHEET_ADD_PLANT_OPTIONS(R.id.addPlantOptionsBottomSheetFragment),
    BOTTOM_SHEET_ADD_PLANT_FOLDER_OPTIONS(R.id.favoriteFolderOptionsBottomSheetFragment),

    DIALOG_FAVORITE_EDIT(R.id.favoriteEditNameAlertFragment),
    DIALOG_CUSTOM_RATE(R.id.customRateDialogFragment),
    DIALOG_RATE_REVIEW_BANNER(R.id.rateReviewBannerDialogFragment),
    BOTTOM_SHEET_WHATS_NEW(R.id.whatsNewBottomSheetDialogFragment),
    WEATHER_FRAGMENT(R.id.weatherFragment),
    VACATION_MODE_ONBOARDING_DIALOG(R.id.vacationModeOnboardingBottomSheetDialogFragment),
    VACATION_MODE_STEP1(R.id.vacationModeStep1Fragment),
    VACATION_MODE_STEP2(R.id.vacationModeStep2Fragment),
    VACATION_MODE_STEP3(R.id.vacationModeStep3Fragment),
    VACATION_MODE_INFO_DIALOG(R.id.vacationModeInfoDialogFragment),

    WATER_CALCULATOR(R.id.waterCalculatorFragment),
    WATER_CALCULATOR_RESULT(R.id.waterCalculatorResultFragment),

    MOON_PHASES(R.id.moonPhasesFragment),
    MOON_PHASES_INFO(R.id.moonPhasesInfoBottomSheetDialogFragment),
    MOON_PHASES_CALENDAR(R.id.moonPhasesCalendarFragment),

    BOTTOM_SHEET_CHOOSE_WIDGET(R.id.chooseWidgetBottomSheetDialogFragment),

    /**
     * Fallback for ids that match no entry. Android never gives a generated resource 0, so this
     * entry is found only by a lookup of 0, which returns UNKNOWN anyway.
     */
    UNKNOWN(0);

    companion object {
        /**
         * Built once, on the first fromId call, from all entries including UNKNOWN.
         * LazyThreadSafetyMode.NONE adds no locking, so this first access is expected from one
         * thread at a time.
         */
        private val screenDestinationsMap: Map<Int, ScreenDestination> by lazy(mode = LazyThreadSafetyMode.NONE) {
            entries.associateBy { it.id }
        }

        /**
         * A hash lookup instead of a scan over all entries. Example: R.id.settingsFragment returns
         * SETTINGS, while an id from another graph, or 0, returns UNKNOWN.
         */
        fun fromId(id: Int): ScreenDestination {
            return screenDestinationsMap[id] ?: UNKNOWN
        }
    }
}
