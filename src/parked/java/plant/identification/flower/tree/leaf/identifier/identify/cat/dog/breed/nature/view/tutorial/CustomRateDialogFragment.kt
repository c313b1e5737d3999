/*
 * Shows a star rating dialog that reports its display and outcome to analytics. Touching outside
 * does not close it, so the user leaves only through Cancel, Send or the back key. Cancel and back
 * report the same cancel event. Send passes the rating to the listener only when it is above zero,
 * but it always reports the rating and dismisses.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar

import g.o.b.c_2

import org.koin.android.ext.android.inject

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent

class CustomRateDialogFragment : c_2() {

    private val analytics: Analytics by inject()

    /**
     * Must be set before the user sends a rating above zero, or the send click throws an
     * IllegalStateException.
     */
    var listener: OnCustomRateDialogResult? = null

    fun interface OnCustomRateDialogResult {
        fun onRate(starsNumber: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_rate, root, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)

        analytics.report(AnalyticsEvent.VIEW_CUSTOM_RATE)

        view.findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            analytics.report(AnalyticsEvent.ACTION_CUSTOM_RATE_CANCEL)
            dismissAllowingStateLoss()
        }

        view.findViewById<Button>(R.id.buttonSend).setOnClickListener {
            // RatingBar gives a float and toInt truncates it, so 3.5 stars becomes 3.
            val rating = view.findViewById<RatingBar>(R.id.ratingBar).rating.toInt()
            if (rating > 0) {
                listener?.onRate(rating) ?: error("The listener must be set")
            }
            // The rating is reported even when it is 0, as the string "0".
            analytics.report(AnalyticsEvent.ACTION_CUSTOM_RATE_SEND, mapOf("action_custom_rate_send_stars" to rating.toString()))
            dismissAllowingStateLoss()
        }

        // Any rating change enables Send, whatever its value.
        view.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, _, _ ->
            view.findViewById<Button>(R.id.buttonSend).isEnabled = true
        }

        handleBackPress()
    }

    private fun handleBackPress() {
        // Returning true consumes the back key, so the dialog's default handling does not also
        // run. Other keys fall through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                analytics.report(AnalyticsEvent.ACTION_CUSTOM_RATE_CANCEL)
                dismissAllowingStateLoss()
                true
            } else false
        }
    }

}
