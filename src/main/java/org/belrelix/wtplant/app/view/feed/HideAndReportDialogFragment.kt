/*
 * Asks the user to confirm hiding and reporting a feed item. The caller must put a From value
 * under FROM_ARG, and that value is mapped lazily to a label used in analytics parameters.
 * Confirming hands control to the parent fragment, which must implement OnHideAndReportListener or
 * the cast throws. Both the negative button and system cancellation go through sendCancelEvent.
 */
package org.belrelix.wtplant.app.view.feed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class HideAndReportDialogFragment : DialogFragment(), KoinComponent {
    interface OnHideAndReportListener {
        fun onOnHideAndReportClicked()
    }

    private val analyticsRepository: IAnalyticsRepository by inject()
    /**
     * Evaluated on first use only. It throws if there are no arguments or if the argument is
     * missing or is not a From.
     */
    private val fromEventParam by lazy {
        when (requireArguments().getSerializable(FROM_ARG) as From) {
            From.DESCRIPTION -> "Description"
            From.FEED -> "Feed"
        }
    }

    enum class From {
        DESCRIPTION, FEED
    }

    private fun sendCancelEvent() {
        analyticsRepository
        // the event is built but not sent
        val event = AnalyticsEvent.HIDE_AND_REPORT_ACTION_CANCEL
        val params = mapOf("from" to fromEventParam)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(R.string.error_feed_hide_text)
        // Confirming casts parentFragment, so the dialog must be shown from a fragment's child
        // fragment manager whose host implements the listener.
        dialogBuilder.setPositiveButton(R.string.hide_and_report) { _, _ ->
            analyticsRepository
            // the event is built but not sent
            val event = AnalyticsEvent.HIDE_AND_REPORT_ACTION_CONFIRM
            val params = mapOf("from" to fromEventParam)

            (parentFragment as OnHideAndReportListener).onOnHideAndReportClicked()
        }
        // Needed alongside onCancel, because pressing a dialog button dismisses without calling
        // onCancel, which fires only on back press or an outside touch.
        dialogBuilder.setNegativeButton(android.R.string.cancel) { _, _ -> sendCancelEvent() }
        return dialogBuilder.create()
    }

    companion object {
        const val FROM_ARG = "from"
    }
}
