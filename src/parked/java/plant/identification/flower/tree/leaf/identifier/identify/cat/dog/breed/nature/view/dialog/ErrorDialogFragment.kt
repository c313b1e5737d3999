package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import g.b.c.d.a
import g.o.b.c_2
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Reads its content from arguments: an AlertMessage stored under MESSAGE_KEY.
 */
open class ErrorDialogFragment : c_2() {

    companion object {
        val MESSAGE_KEY = "id of message"
    }

    /**
     * A titleResId of 0 means the dialog shows no title.
     */
    enum class AlertMessage(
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
         * Shares the COMMON strings.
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
         * No title; only the text is shown.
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
        // Throws if the arguments are missing or hold no AlertMessage under MESSAGE_KEY, because
        // null can't be cast to the non-null type.
        val message = arguments?.getSerializable(MESSAGE_KEY) as AlertMessage
        val builder = a(requireContext())
        // Skips the title for the entries declared with 0.
        if (message.titleResId != 0) {
            setTitle(builder, message.titleResId)
        }
        builder.c(message.textResId)
        // Subclasses change the buttons only through these hooks; the builder is assembled in this
        // fixed order.
        setPositiveButton(builder)
        setNegativeButton(builder)
        return builder.a()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including after any button click.
        onDismissDialog()
    }

    private fun onPositiveButtonClicked() {
        // The callback is optional here: without it the click only closes the dialog.
        if (parentFragment is OnAlertCallback) {
            (parentFragment as OnAlertCallback).onAlertOkButtonClicked()
        }
    }

    /**
     * Notifies the parent only when it implements OnDismissCallback.
     */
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

    open fun setTitle(builder: a, titleResId: Int) {
        builder.f(titleResId)
    }

    open fun setPositiveButton(builder: a) {
        builder.e(android.R.string.ok) { _, _ ->
            onPositiveButtonClicked()
        }
    }

    /**
     * Empty, so the base dialog has a single button.
     */
    open fun setNegativeButton(builder: a) {
    }
}
