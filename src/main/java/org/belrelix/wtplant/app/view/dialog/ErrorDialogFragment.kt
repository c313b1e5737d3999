/*
 * Shows an alert dialog whose title and message string resources come from an error value stored
 * in the fragment arguments. It tells the parent fragment about the OK click and the dismissal
 * only when the parent implements the matching callback interface. onCreateDialog reads the
 * arguments, then calls the open hooks setTitle, setPositiveButton and setNegativeButton in that
 * order, so subclasses can change the title or buttons without touching argument handling. The
 * newInstance factories put the value under MESSAGE_KEY; a Throwable is first turned into a screen
 * error value.
 */
package org.belrelix.wtplant.app.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.view.util.ErrorMessage as ScreenErrorMessage

/**
 * Reads its content from arguments: an ErrorMessage (this class's or the screens' one) stored
 * under MESSAGE_KEY.
 */
open class ErrorDialogFragment : DialogFragment() {

    companion object {
        val MESSAGE_KEY = "id of message"

        /**
         * The value is read back with getSerializable in onCreateDialog, so whatever is stored
         * here must come back out of the Bundle as a Serializable.
         */
        fun newInstance(errorMessage: ScreenErrorMessage): ErrorDialogFragment = ErrorDialogFragment().apply {
            arguments = bundleOf(MESSAGE_KEY to errorMessage)
        }

        fun newInstance(error: Throwable?): ErrorDialogFragment = newInstance(ScreenErrorMessage.fromError(error))

        /**
         * Connection failures give NO_INTERNET_CONNECTION, anything else COMMON.
         */
        fun getErrorMessage(error: Throwable?): ErrorMessage = ErrorMessage.valueOf(ScreenErrorMessage.fromError(error).name)
    }

    /**
     * Each entry pairs a title and a message string resource, and a title of 0 makes
     * onCreateDialog skip the title. getErrorMessage maps by constant name, so a screen-side
     * constant without a same-named entry here makes valueOf throw.
     */
    enum class ErrorMessage(
        @StringRes val titleResId: Int,
        @StringRes val textResId: Int
    ) {
        COMMON(
            R.string.error_common_title,
            R.string.error_common_text,
        ),
        NOT_RESPONDING(
            R.string.error_not_responding_title,
            R.string.error_not_responding_text,
        ),
        GOOGLE_PLAY(
            R.string.error_google_play_title,
            R.string.error_google_play_text,
        ),
        NO_INTERNET_CONNECTION(
            R.string.error_no_internet_connection_title,
            R.string.error_no_internet_connection_text,
        ),
        NO_CAMERA_ACCESS(
            R.string.error_no_camera_access_title,
            R.string.error_no_camera_access_text
        ),
        NO_PHOTOS_ACCESS(
            R.string.error_no_photos_access_title,
            R.string.error_no_photos_access_text
        ),
        /**
         * Uses the same title and text as COMMON, so the two look identical on screen.
         */
        BANNER(
            R.string.error_common_title,
            R.string.error_common_text
        ),
        SUBSCRIPTION_FAIL(
            R.string.error_subscription_fail_title,
            R.string.error_subscription_fail_text
        ),
        SUBSCRIPTION_SUCCESS(
            R.string.error_subscription_success_title,
            R.string.error_subscription_success_text
        ),
        /**
         * A title of 0 gives a message-only dialog; FIREBASE_USER_COLLISION and HIDE_AND_REPORTED
         * work the same way.
         */
        FEED_HIDE(
            0,
            R.string.error_feed_hide_text
        ),
        REMOVE_FAVORITES(
            R.string.error_remove_favorites_title,
            R.string.error_remove_favorites_text
        ),
        FIREBASE_USER_COLLISION(
            0,
            R.string.error_firebase_user_collision
        ),
        HIDE_AND_REPORTED(
            0,
            R.string.error_feed_hide_and_reported
        ),
        LOG_OUT(
            R.string.account_dialog_log_out_title,
            R.string.account_dialog_log_out
        ),
        DELETE_ACCOUNT(
            R.string.account_dialog_delete_account_title,
            R.string.account_dialog_delete_account
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the arguments are missing or hold no ErrorMessage under MESSAGE_KEY, because
        // null can't be cast to the non-null type.
        val (titleResId, textResId) = when (val message = arguments?.getSerializable(MESSAGE_KEY)) {
            is ScreenErrorMessage -> message.titleResId to message.textResId
            else -> (message as ErrorMessage).let { it.titleResId to it.textResId }
        }
        val builder = AlertDialog.Builder(requireContext())
        // 0 is never a valid resource id, so it marks entries such as FEED_HIDE that have no
        // title.
        if (titleResId != 0) {
            setTitle(builder, titleResId)
        }
        builder.setMessage(textResId)
        // The button hooks run after the message is set. With the base versions the dialog gets
        // only an OK button, because setNegativeButton adds nothing.
        setPositiveButton(builder)
        setNegativeButton(builder)
        return builder.create()
    }

    /**
     * Runs on every dismissal, including after a button click, so a parent that implements both
     * callbacks hears the OK click first and then the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissDialog()
    }

    /**
     * The parent callback is optional: with no parent fragment, or one that doesn't implement
     * OnAlertCallback, the click only closes the dialog.
     */
    private fun onPositiveButtonClicked() {
        if (parentFragment is OnAlertCallback) {
            (parentFragment as OnAlertCallback).onAlertOkButtonClicked()
        }
    }

    fun onDismissDialog() {
        if (parentFragment is OnDismissCallback) {
            (parentFragment as OnDismissCallback).onAlertDismissed()
        }
    }

    interface OnAlertCallback {
        fun onAlertOkButtonClicked()
    }

    interface OnDismissCallback {
        fun onAlertDismissed()
    }

    open fun setTitle(builder: AlertDialog.Builder, titleResId: Int) {
        builder.setTitle(titleResId)
    }

    open fun setPositiveButton(builder: AlertDialog.Builder) {
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            onPositiveButtonClicked()
        }
    }

    open fun setNegativeButton(builder: AlertDialog.Builder) {
    }
}
