/*
 * Names every fragment-result channel as a typed key. Each Key object pairs the string that a
 * screen posts its result under with the type T of the value that travels with it, so sender and
 * listener use the same string and value type. Unit keys carry only the ok or cancel status.
 * Parcelable keys leave the concrete class to the reminder screens. BackResult passes a whole
 * Bundle.
 */
package org.belrelix.wtplant.app.navigation

import android.os.Parcelable
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.PotSizeResult
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountResult
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultResult
import org.belrelix.wtplant.app.view.dialog.account.AccountAvatarOption
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOption
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FavoriteChangeFolderResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.widget.WidgetType
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantForReminderResult

/**
 * Fragment results travel through a FragmentManager under requestKey. The bundle holds the status
 * ("key_status": "result_ok" or "result_cancel") and, for keys that carry a value, the value of type
 * T in a nested bundle under "key_data_bundle".
 */
object FragmentResult {

    /**
     * T is used only as a compile-time tag. The FragmentManager matches on the requestKey string
     * alone. Data objects give each key a single instance with a readable toString, and sealing
     * lets a when over Key be exhaustive.
     */
    sealed class Key<T>(val requestKey: String) {
        // Keys that carry a value
        data object AddPlant : Key<AddFavoriteOption>("fragment_result_add_plant")
        /**
         * Every requestKey string has to stay distinct. Two keys with equal strings would reach
         * each other's listeners whatever their T.
         */
        data object FavoritePlant : Key<FavoriteItemOption>("fragment_result_favorite_plant")
        data object FavoritePlantAddToFolder : Key<FolderOption>("fragment_result_favorite_plant_add_to_folder")
        /**
         * Carries a FavoriteChangeFolderResult, whereas FavoritePlantAddToFolder carries a plain
         * FolderOption.
         */
        data object FavoritePlantChangeFolder : Key<FavoriteChangeFolderResult>("fragment_result_favorite_plant_change_folder")
        data object AccountAvatar : Key<AccountAvatarOption>("fragment_result_account_avatar")
        data object CaptureAccount : Key<CaptureAccountResult>("fragment_result_capture_account")
        data object CaptureConsult : Key<CaptureConsultResult>("fragment_result_capture_consult")
        data object ChooseWidgetType : Key<WidgetType>("fragment_result_choose_widget_type")
        data object MeasurementUnit : Key<UnitSystem>("fragment_result_measurement_unit")
        data object Language : Key<Lang>("fragment_result_language")
        data object SearchFilter : Key<SearchFilters>("fragment_result_search_filter")
        /**
         * Carries a bare Long. The key says nothing about what the number means, so sender and
         * listener must agree on it.
         */
        data object MoonPhaseCalendar : Key<Long>("fragment_result_moon_phase_calendar")
        /**
         * Carries the PotSizeResult. PotMeterResult further down is a separate string that carries
         * only the status.
         */
        data object PotMeterDataResult : Key<PotSizeResult>("fragment_result_pot_meter_data")
        /**
         * Carries the WaterCalculatorResult. WaterCalculatorDialogResult further down is a
         * separate status-only key.
         */
        data object WaterCalculationDataResult : Key<WaterCalculatorResult>("fragment_result_water_calculation_data")
        data object PlantForReminder : Key<PlantForReminderResult>("fragment_result_plant_for_reminder")
        // The reminder screens send their own Parcelable result classes.
        data object ReminderType : Key<Parcelable>("fragment_result_reminder_type")
        /**
         * Typed only as Parcelable, so the listener has to cast to the class the sending reminder
         * screen put in. A wrong cast fails only at runtime.
         */
        data object ReminderDescription : Key<Parcelable>("fragment_result_reminder_description")
        data object ReminderDescriptionCustom : Key<Parcelable>("fragment_result_reminder_description_custom")
        data object ReminderRepeat : Key<Parcelable>("fragment_result_reminder_repeat")

        // A screen's result bundle for the screen before it (BaseFragment's Router.backWithResult)
        data object BackResult : Key<android.os.Bundle>("fragment_result_back_result")

        // Keys that carry only the status
        data object FavoritePlantDelete : Key<Unit>("fragment_result_favorite_plant_delete")
        /**
         * For Unit keys the listener reads only whether the status is result_ok or result_cancel.
         */
        data object DeleteJournalRecord : Key<Unit>("fragment_result_delete_journal_record")
        data object ConsultationSent : Key<Unit>("fragment_result_consultation_sent")
        data object AccountLogout : Key<Unit>("fragment_result_account_logout")
        data object AccountDelete : Key<Unit>("fragment_result_account_delete")
        data object VacationModeOnboarding : Key<Unit>("fragment_result_vacation_mode_onboarding")
        /**
         * Each Rational…Access key has a Settings…Access counterpart with its own string, so a
         * listener on one never receives the other.
         */
        data object RationalLocationAccess : Key<Unit>("fragment_result_rational_location_access")
        data object SettingsLocationAccess : Key<Unit>("fragment_result_settings_location_access")
        data object UpdatingLocationWarning : Key<Unit>("fragment_result_updating_location_warning")
        data object RationalCameraAccess : Key<Unit>("fragment_result_rational_camera_access")
        data object SettingsCameraAccess : Key<Unit>("fragment_result_settings_camera_access")
        /**
         * Status only, unlike PotMeterDataResult with its PotSizeResult value.
         */
        data object PotMeterResult : Key<Unit>("fragment_result_pot_meter")
        data object RewardResult : Key<Unit>("fragment_result_reward")
        data object RetryBillingConnection : Key<Unit>("fragment_result_retry_billing_connection")
        data object LongRequest : Key<Unit>("fragment_result_long_request")
        /**
         * Status only, unlike WaterCalculationDataResult with its WaterCalculatorResult value.
         */
        data object WaterCalculatorDialogResult : Key<Unit>("fragment_result_water_calculator_dialog")
        data object EmptyAvailableRewardedAd : Key<Unit>("fragment_result_empty_available_rewarded_ad")
        data object NoInternetConnection : Key<Unit>("fragment_result_no_internet_connection")
        data object RationalMediaLocationAccess : Key<Unit>("fragment_result_rational_media_location_access")
        data object SettingsMediaLocationAccess : Key<Unit>("fragment_result_settings_media_location_access")
        data object RationalMediaAccess : Key<Unit>("fragment_result_rational_media_access")
        data object SettingsMediaAccess : Key<Unit>("fragment_result_settings_media_access")
        data object RationalNotificationsAccess : Key<Unit>("fragment_result_rational_notifications_access")
        data object SettingsNotificationsAccess : Key<Unit>("fragment_result_settings_notifications_access")
        /**
         * Has no Rational counterpart, unlike the other location keys.
         */
        data object SettingsDeviceLocationAccess : Key<Unit>("fragment_result_settings_device_location_access")
        data object ReminderAutostart : Key<Unit>("fragment_result_reminder_autostart")
        /**
         * Like every status-only key, the listener reads just result_ok or result_cancel.
         */
        data object ReminderDelete : Key<Unit>("fragment_result_reminder_delete")
    }
}
