/*
 * Shows a hide-and-report confirmation dialog. Confirming hands control to the parent fragment
 * through OnHideAndReportListener, while the cancel button and dismissal both go to
 * sendCancelEvent. The opening screen arrives as a From argument and is turned lazily into a
 * label.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import org.koin.core.KoinComponent
import org.koin.core.inject

class HideAndReportDialogFragment : DialogFragment(), KoinComponent {
    companion object {
        const val FROM_ARG = "from"
    }

    private val analytics: Analytics by inject()
    /**
     * The arguments must hold a From under FROM_ARG, or the non-null cast throws on first use; for
     * example, FEED yields "Feed".
     */
    private val fromEventParam by lazy {
        when (requireArguments().getSerializable(FROM_ARG) as From) {
            From.DESCRIPTION -> "Description"
            From.FEED -> "Feed"
        }
    }


    /**
     * Back press or an outside tap ends up on the same path as the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog must be shown as a child of a fragment implementing OnHideAndReportListener,
        // or confirming fails the cast.
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.error_feed_hide_text)
            .setPositiveButton(R.string.hide_and_report) { _, _ ->
                // Resolves the analytics and the source label; no event is sent here
                analytics
                AnalyticsEvent.HIDE_AND_REPORT_ACTION_CONFIRM
                fromEventParam
                (parentFragment as OnHideAndReportListener).onOnHideAndReportClicked()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                sendCancelEvent()
            }.create()
    }

    private fun sendCancelEvent() {
        // Resolves the analytics and the source label; no event is sent here
        analytics
        AnalyticsEvent.HIDE_AND_REPORT_ACTION_CANCEL
        fromEventParam
    }

    interface OnHideAndReportListener {
        fun onOnHideAndReportClicked()
    }

    /**
     * Stored as a Serializable argument under FROM_ARG.
     */
    enum class From {
        DESCRIPTION,
        FEED
    }
}
