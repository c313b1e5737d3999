/*
 * Describes each alert dialog the app can show as a Parcelable value. Each subtype fixes a title,
 * body text, one or two buttons, whether the dialog may be dismissed without a choice, and a
 * FragmentResult key, which may be null. Most subtypes are objects with fixed string resources. A
 * few classes take a runtime message or resource ids when built. Nested abstract groups share
 * title, buttons and key, and differ only in body text. Only the constructor arguments of each
 * @Parcelize subtype go into a parcel, and restoring re-runs the subtype, which derives the base
 * fields again.
 */
package org.belrelix.wtplant.app.view.dialog.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.navigation.FragmentResult.Key
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Base of every dialog description. textResId = 0 and textMessage = null both mean no body given,
 * and a subtype sets one or the other: FavoritePlantDelete and Info pass a runtime string and
 * leave textResId at 0. btnNegative defaults to ButtonUi.No, so only subtypes that pass a Text get
 * a second labelled button. cancellable defaults to true, and fragmentResultKey to null, which
 * means no result key is attached.
 */
abstract class AlertMessageUi(
    @StringRes
    val titleResId: Int,
    @StringRes
    val textResId: Int = 0,
    val textMessage: String? = null,
    val btnPositive: ButtonUi,
    val btnNegative: ButtonUi = ButtonUi.No,
    val cancellable: Boolean = true,
    val fragmentResultKey: Key<*>? = null,
) : Parcelable {

    @Parcelize
    object AccountLogout : AlertMessageUi(
        titleResId = R.string.account_dialog_log_out_title,
        textResId = R.string.account_dialog_log_out,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        fragmentResultKey = Key.AccountLogout,
    )

    /**
     * Same shape and OK/Cancel pair as AccountLogout. Only the strings and Key.AccountDelete
     * differ, and the key is what tells the two outcomes apart.
     */
    @Parcelize
    object AccountDelete : AlertMessageUi(
        titleResId = R.string.account_dialog_delete_account_title,
        textResId = R.string.account_dialog_delete_account,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        fragmentResultKey = Key.AccountDelete,
    )

    /**
     * The body is the runtime string message rather than a resource. message is the only value in
     * the parcel, and unparcelling calls this constructor again, which derives the title, buttons
     * and key anew.
     */
    @Parcelize
    class FavoritePlantDelete(val message: String) : AlertMessageUi(
        titleResId = R.string.delete_plant_title,
        textMessage = message,
        btnPositive = ButtonUi.Text(R.string.my_yard_item_delete),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        fragmentResultKey = Key.FavoritePlantDelete,
    )

    /**
     * The caller chooses both title and body as resource ids, while the buttons and
     * Key.DeleteJournalRecord stay fixed. For example, titleRes = A and messageRes = B give
     * titleResId == A and textResId == B on the base.
     */
    @Parcelize
    class DeleteJournalRecord(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
    ) : AlertMessageUi(
        titleResId = titleRes,
        textResId = messageRes,
        btnPositive = ButtonUi.Text(R.string.my_yard_item_delete),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        fragmentResultKey = Key.DeleteJournalRecord,
    )

    /**
     * Overrides the true default with cancellable = false, so this dialog is marked as not
     * dismissable without pressing a button.
     */
    @Parcelize
    object Autostart : AlertMessageUi(
        titleResId = R.string.reminders_dialog_start_auto_title,
        textResId = R.string.reminders_dialog_start_auto_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        cancellable = false,
        fragmentResultKey = Key.ReminderAutostart,
    )

    /**
     * Uses reminder-specific button labels instead of the shared common OK/Cancel strings, and is
     * also non-cancellable.
     */
    @Parcelize
    object ReminderDelete : AlertMessageUi(
        titleResId = R.string.reminders_dialog_delete_title,
        textResId = R.string.reminders_dialog_delete_desc,
        btnPositive = ButtonUi.Text(R.string.reminders_dialog_delete_btn_delete),
        btnNegative = ButtonUi.Text(R.string.reminders_dialog_delete_btn_cancel),
        cancellable = false,
        fragmentResultKey = Key.ReminderDelete,
    )

    /**
     * Shares textResId, both button labels, cancellable = false and Key.LongRequest with
     * IdentificationLongRequest; only the title differs. A listener on Key.LongRequest therefore
     * gets results from either dialog and cannot tell them apart by key alone.
     */
    @Parcelize
    object DiagnosingLongRequest : AlertMessageUi(
        titleResId = R.string.wait_alert_diagnosing_title,
        textResId = R.string.wait_alert_content,
        btnPositive = ButtonUi.Text(R.string.wait_alert_button),
        btnNegative = ButtonUi.Text(R.string.cancel),
        cancellable = false,
        fragmentResultKey = Key.LongRequest,
    )

    /**
     * Identification counterpart of DiagnosingLongRequest, reporting through the same
     * Key.LongRequest.
     */
    @Parcelize
    object IdentificationLongRequest : AlertMessageUi(
        titleResId = R.string.wait_alert_identification_title,
        textResId = R.string.wait_alert_content,
        btnPositive = ButtonUi.Text(R.string.wait_alert_button),
        btnNegative = ButtonUi.Text(R.string.cancel),
        cancellable = false,
        fragmentResultKey = Key.LongRequest,
    )

    /**
     * titleResId = 0 means no title resource. With no fragmentResultKey and the default
     * ButtonUi.No negative, this is a single-OK notice with no result key, and its text comes only
     * from message.
     */
    @Parcelize
    class Info(val message: String) : AlertMessageUi(
        titleResId = 0,
        textMessage = message,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    )

    /**
     * Has a single button yet still carries a result key, so an outcome can be delivered under
     * Key.NoInternetConnection.
     */
    @Parcelize
    object NoInternetConnection : AlertMessageUi(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = Key.NoInternetConnection,
    )

    /**
     * Same single-OK-with-key shape as NoInternetConnection, using its own strings and key.
     */
    @Parcelize
    object EmptyAvailableRewardAd : AlertMessageUi(
        titleResId = R.string.error_no_available_ad_title,
        textResId = R.string.error_no_available_ad_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = Key.EmptyAvailableRewardedAd,
    )

    /**
     * Has no fragmentResultKey, so the only button (a check-dates label) has no result key
     * attached.
     */
    @Parcelize
    object VacationModeEmptyRemindersInPeriod : AlertMessageUi(
        titleResId = R.string.error_no_reminders_in_vacation_period_title,
        textResId = R.string.error_no_reminders_in_vacation_period_text,
        btnPositive = ButtonUi.Text(R.string.error_no_reminders_in_vacation_period_check_dates),
    )

    /**
     * A one-button notice with neither a negative button nor a result key.
     * RequestPinWidgetUnsupported and SignInGooglePlayBySubscription share this shape.
     */
    @Parcelize
    object VacationModePeriodOutOfRange : AlertMessageUi(
        titleResId = R.string.error_out_of_max_vacation_period_range_title,
        textResId = R.string.error_out_of_max_vacation_period_range_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    )

    /**
     * The positive label is a retry action and the negative a cancel label, and the result goes to
     * Key.RetryBillingConnection.
     */
    @Parcelize
    object BillingConnectionErrorAlertMessageUi : AlertMessageUi(
        titleResId = R.string.billing_error_connection_title,
        textResId = R.string.billing_error_connection_message,
        btnPositive = ButtonUi.Text(R.string.billing_error_connection_try_button),
        btnNegative = ButtonUi.Text(R.string.billing_error_connection_cancel_button),
        fragmentResultKey = Key.RetryBillingConnection,
    )

    @Parcelize
    object RequestPinWidgetUnsupported : AlertMessageUi(
        titleResId = R.string.error_request_pin_widget_unsupported_title,
        textResId = R.string.error_request_pin_widget_unsupported_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    )

    /**
     * A two-button warning whose positive label is an update-location action, reported under
     * Key.UpdatingLocationWarning.
     */
    @Parcelize
    object UpdatingLocationWarning : AlertMessageUi(
        titleResId = R.string.weather_setting_location_warning_title,
        textResId = R.string.weather_setting_location_warning_description,
        btnPositive = ButtonUi.Text(R.string.weather_settings_update_location),
        btnNegative = ButtonUi.Text(R.string.common_ui_btn_cancel),
        fragmentResultKey = Key.UpdatingLocationWarning,
    )

    /**
     * Rational subtypes pair an allow-access button with cancel. The matching Settings subtype
     * pairs a settings button with cancel. Each stage has its own key, so results from the two
     * stages can be told apart.
     */
    @Parcelize
    object RationalNotificationsAccess : AlertMessageUi(
        titleResId = R.string.permission_no_notifications_access_title,
        textResId = R.string.permission_no_notifications_access_rational_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = Key.RationalNotificationsAccess,
    )

    /**
     * Settings-stage counterpart of RationalNotificationsAccess, reporting under
     * Key.SettingsNotificationsAccess.
     */
    @Parcelize
    object SettingsNotificationsAccess : AlertMessageUi(
        titleResId = R.string.permission_no_notifications_access_settings_title,
        textResId = R.string.permission_no_notifications_access_settings_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = Key.SettingsNotificationsAccess,
    )

    abstract class RationalCameraAccess(
        @StringRes
        textResId: Int,
    ) : AlertMessageUi(
        titleResId = R.string.permission_no_camera_access_title,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = Key.RationalCameraAccess,
    ) {
        // Passes only its text resource; the eight sibling objects differ from it in that argument
        // alone.
        @Parcelize
        object IdentifyPlant : RationalCameraAccess(R.string.permission_no_camera_access_identify_text)

        @Parcelize
        object IdentifyMushroom : RationalCameraAccess(R.string.permission_no_camera_access_mushroom_text)

        @Parcelize
        object IdentifyInsect : RationalCameraAccess(R.string.permission_no_camera_access_insect_text)

        @Parcelize
        object IdentifyStone : RationalCameraAccess(R.string.permission_no_camera_access_stone_text)

        @Parcelize
        object Diagnose : RationalCameraAccess(R.string.permission_no_camera_access_diagnose_text)

        @Parcelize
        object Journal : RationalCameraAccess(R.string.permission_no_camera_access_journal_text)

        @Parcelize
        object Account : RationalCameraAccess(R.string.permission_no_camera_access_account_text)

        @Parcelize
        object ChangePhoto : RationalCameraAccess(R.string.permission_no_camera_access_change_photo_text)

        // Uses the generic camera-access text rather than a feature-specific one.
        @Parcelize
        object PotMeter : RationalCameraAccess(R.string.permission_no_camera_access_text)
    }

    /**
     * Settings-stage counterpart of RationalCameraAccess with the same nine contexts. Its negative
     * button uses R.string.cancel rather than permission_btn_cancel, and results go to
     * Key.SettingsCameraAccess.
     */
    abstract class SettingsCameraAccess(
        @StringRes
        textResId: Int,
    ) : AlertMessageUi(
        titleResId = R.string.permission_no_camera_access_settings_title,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.cancel),
        fragmentResultKey = Key.SettingsCameraAccess,
    ) {
        @Parcelize
        object IdentifyPlant : SettingsCameraAccess(R.string.permission_no_camera_access_settings_identify_text)

        @Parcelize
        object IdentifyMushroom : SettingsCameraAccess(R.string.permission_no_camera_access_settings_mushroom_text)

        @Parcelize
        object IdentifyInsect : SettingsCameraAccess(R.string.permission_no_camera_access_settings_insect_text)

        @Parcelize
        object IdentifyStone : SettingsCameraAccess(R.string.permission_no_camera_access_settings_stone_text)

        @Parcelize
        object Diagnose : SettingsCameraAccess(R.string.permission_no_camera_access_settings_diagnose_text)

        @Parcelize
        object Journal : SettingsCameraAccess(R.string.permission_no_camera_access_settings_journal_text)

        @Parcelize
        object Account : SettingsCameraAccess(R.string.permission_no_camera_access_settings_account_text)

        @Parcelize
        object ChangePhoto : SettingsCameraAccess(R.string.permission_no_camera_access_settings_change_photo_text)

        /**
         * Uses the generic settings text, matching PotMeter in RationalCameraAccess.
         */
        @Parcelize
        object PotMeter : SettingsCameraAccess(R.string.permission_no_camera_access_settings_text)
    }

    /**
     * Location rationale group with four contexts, all reporting under Key.RationalLocationAccess
     * with allow and cancel buttons.
     */
    abstract class RationalLocationAccess(
        @StringRes
        textResId: Int,
    ) : AlertMessageUi(
        titleResId = R.string.permission_no_location_access_title,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = Key.RationalLocationAccess,
    ) {
        @Parcelize
        object Mushroom : RationalLocationAccess(R.string.permission_no_location_access_mushroom_text)

        @Parcelize
        object Plant : RationalLocationAccess(R.string.permission_no_location_access_plants_text)

        @Parcelize
        object Stone : RationalLocationAccess(R.string.permission_no_location_access_stone_text)

        @Parcelize
        object Weather : RationalLocationAccess(R.string.permission_no_location_access_weather_text)
    }

    /**
     * Reuses the settings-location title but has only an OK button, unlike SettingsLocationAccess.
     * It reports under its own Key.SettingsDeviceLocationAccess.
     */
    @Parcelize
    object SettingsDeviceLocationAccess : AlertMessageUi(
        titleResId = R.string.permission_no_location_access_settings_title,
        textResId = R.string.permission_no_device_location_access_settings_weather_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = Key.SettingsDeviceLocationAccess,
    )

    /**
     * Holds one object, Weather. The settings button and R.string.cancel negative match
     * SettingsCameraAccess, with results going to Key.SettingsLocationAccess.
     */
    abstract class SettingsLocationAccess(@StringRes textResId: Int
    ) : AlertMessageUi(
        titleResId = R.string.permission_no_location_access_settings_title,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.cancel),
        fragmentResultKey = Key.SettingsLocationAccess,
    ) {
        @Parcelize
        object Weather : SettingsLocationAccess(R.string.permission_no_location_access_settings_weather_text)
    }

    /**
     * titleResId has a default, so nested objects pass textResId by name, and none of the four
     * objects below overrides the title. The negative button is a skip label instead of cancel.
     */
    abstract class RationalMediaLocationAccess(
        @StringRes titleResId: Int = R.string.permission_no_media_location_access_title,
        @StringRes textResId: Int,
    ) : AlertMessageUi(
        titleResId = titleResId,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_skip),
        fragmentResultKey = Key.RationalMediaLocationAccess,
    ) {
        @Parcelize
        object IdentifyPlant : RationalMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_identify_text
        )

        @Parcelize
        object IdentifyMushroom : RationalMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_mushroom_text
        )

        @Parcelize
        object IdentifyInsect : RationalMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_insect_text
        )

        @Parcelize
        object Diagnose : RationalMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_diagnose_text
        )
    }

    /**
     * Mirrors RationalMediaLocationAccess for the settings stage with the same four contexts. It
     * has its own default title, a settings button, a skip button, and
     * Key.SettingsMediaLocationAccess.
     */
    abstract class SettingsMediaLocationAccess(
        @StringRes titleResId: Int = R.string.permission_no_media_location_access_settings_title,
        @StringRes textResId: Int,
    ) : AlertMessageUi(
        titleResId = titleResId,
        textResId = textResId,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.permission_btn_skip),
        fragmentResultKey = Key.SettingsMediaLocationAccess,
    ) {
        @Parcelize
        object IdentifyPlant : SettingsMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_settings_identify_text
        )

        @Parcelize
        object IdentifyMushroom : SettingsMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_settings_mushroom_text
        )

        @Parcelize
        object IdentifyInsect : SettingsMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_settings_insect_text
        )

        @Parcelize
        object Diagnose : SettingsMediaLocationAccess(
            textResId = R.string.permission_no_media_location_access_settings_diagnose_text
        )
    }

    /**
     * RationalMediaAccess and SettingsMediaAccess share one title. They differ in body text,
     * positive button and key.
     */
    @Parcelize
    object RationalMediaAccess : AlertMessageUi(
        titleResId = R.string.permission_no_photos_access_title,
        textResId = R.string.permission_no_photos_access_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.cancel),
        fragmentResultKey = Key.RationalMediaAccess,
    )

    @Parcelize
    object SettingsMediaAccess : AlertMessageUi(
        titleResId = R.string.permission_no_photos_access_title,
        textResId = R.string.permission_no_photos_access_settings_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.cancel),
        fragmentResultKey = Key.SettingsMediaAccess,
    )

    /**
     * Describes one button slot: Text carries a label resource and No marks the slot as empty.
     * Because the class is sealed, a when over ButtonUi has exactly these two cases.
     */
    sealed class ButtonUi {
        /**
         * A data class, so two Text values with the same resId compare equal.
         */
        data class Text(@StringRes val resId: Int) : ButtonUi()
        /**
         * As a data object, No gets generated equals, hashCode and a toString of its name.
         */
        data object No : ButtonUi()
    }

    /**
     * A one-button notice with no negative button and no result key.
     */
    @Parcelize
    object SignInGooglePlayBySubscription : AlertMessageUi(
        titleResId = R.string.error_subscription_google_play_title,
        textResId = R.string.error_subscription_google_play_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    )
}
