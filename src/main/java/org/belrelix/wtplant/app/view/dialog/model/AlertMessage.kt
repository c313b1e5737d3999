/*
 * Describes the camera and photo permission dialogs as parcelable singletons, each with title and
 * text string resources, a request key, a result key and two button specs. Rationale dialogs offer
 * an allow-access button, settings dialogs a settings button, and both offer cancel. The rationale
 * and settings dialogs for one permission share a result key, so a listener on that key receives
 * the answer from either dialog, while their request keys differ.
 */
package org.belrelix.wtplant.app.view.dialog.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Both button specs default to Button.No when a subclass leaves them out, so a dialog can show
 * fewer buttons.
 */
sealed class AlertMessage(
    @StringRes val titleResId: Int,
    @StringRes val textResId: Int,
    val requestKeyName: String,
    val resultKeyName: String,
    val btnPositive: Button = Button.No,
    val btnNegative: Button = Button.No
) : Parcelable {

    @Parcelize
    object RationalCameraAccess : AlertMessage(
        R.string.permission_no_camera_access_title,
        R.string.permission_no_camera_access_text,
        RATIONALE_CAMERA_KEY,
        RESULT_CAMERA_KEY,
        Button.Text(R.string.permission_btn_allow_access),
        Button.Text(R.string.cancel)
    )

    @Parcelize
    object SettingsCameraAccess : AlertMessage(
        R.string.permission_no_camera_access_title,
        R.string.permission_no_camera_access_settings_text,
        SETTINGS_CAMERA_KEY,
        RESULT_CAMERA_KEY,
        Button.Text(R.string.settings),
        Button.Text(R.string.cancel)
    )

    @Parcelize
    object RationalMediaAccess : AlertMessage(
        R.string.permission_no_photos_access_title,
        R.string.permission_no_photos_access_text,
        RATIONALE_MEDIA_KEY,
        RESULT_MEDIA_KEY,
        Button.Text(R.string.permission_btn_allow_access),
        Button.Text(R.string.cancel)
    )

    @Parcelize
    object SettingsMediaAccess : AlertMessage(
        R.string.permission_no_photos_access_title,
        R.string.permission_no_photos_access_settings_text,
        SETTINGS_MEDIA_KEY,
        RESULT_MEDIA_KEY,
        Button.Text(R.string.settings),
        Button.Text(R.string.cancel)
    )

    /**
     * A button either carries a string resource id for its label or is the No singleton.
     */
    sealed class Button {
        data class Text(@StringRes val resId: Int) : Button()

        object No : Button()
    }

    companion object {
        const val RESULT_MEDIA_KEY = "result_media_key"
        const val RESULT_CAMERA_KEY = "result_camera_key"

        const val RATIONALE_MEDIA_KEY = "rationale_media_key"
        const val SETTINGS_MEDIA_KEY = "settings_media_key"
        const val RATIONALE_CAMERA_KEY = "rationale_camera_key"
        const val SETTINGS_CAMERA_KEY = "settings_camera_key"
    }
}
