/*
 * Shows a star-rating dialog that hands a positive rating to the listener set by its host and
 * reports view, close and send to the rate-review tracker. Touching outside does nothing. The
 * dialog closes through the cancel button, the send button or the back key, and each of these
 * dismisses with state loss allowed. The host must set listener before send is tapped with a
 * rating above zero, or send throws.
 */
package org.belrelix.wtplant.app.view.tutorial

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewCustomEventsTracker
import org.koin.android.ext.android.getKoin
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogCustomRateBinding
import androidx.fragment.app.DialogFragment

class CustomRateDialogFragment : DialogFragment() {

  interface OnCustomRateDialogResult {
    fun onRate(stars: Int)
  }

  var listener: OnCustomRateDialogResult? = null

  private val binding by viewBinding(DialogCustomRateBinding::bind)

  /**
   * The tracker is fetched from Koin on first use, which is the view event in onViewCreated.
   */
  private val trackerRateReviewCustom: IRateReviewCustomEventsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get(clazz = IRateReviewCustomEventsTracker::class)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_custom_rate, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.dialog?.setCanceledOnTouchOutside(false)
    trackerRateReviewCustom.trackViewCustomRateReview()

    binding.buttonCancel.setOnClickListener {
      trackerRateReviewCustom.trackCustomRateReviewClose()
      dismissAllowingStateLoss()
    }

    binding.buttonSend.setOnClickListener {
      // toInt truncates, so 3.5 stars gives 3 and 0.5 gives 0.
      val stars = binding.ratingBar.rating.toInt()
      // A zero rating skips the listener but still tracks the send with 0 and dismisses.
      if (stars > 0) {
        listener?.onRate(stars)
          ?: throw IllegalStateException("The listener must be set")
      }

      trackerRateReviewCustom.trackCustomRateSend(stars)
      dismissAllowingStateLoss()
    }

    // Send becomes enabled on the first rating change. It stays enabled even if the rating goes
    // back to zero, which the check above covers.
    binding.ratingBar.setOnRatingBarChangeListener { _, _, _ -> binding.buttonSend.isEnabled = true }

    handleBackPress()
  }

  private fun handleBackPress() {
    // Returning true for the back key consumes it, so the dialog's default cancel does not run and
    // the close is tracked here. Other keys return false and keep their default handling.
    this.dialog?.setOnKeyListener { _, i, _ ->
      return@setOnKeyListener when(i) {
        KeyEvent.KEYCODE_BACK -> {
          trackerRateReviewCustom.trackCustomRateReviewClose()
          dismissAllowingStateLoss()
          true
        }
        else -> { false }
      }
    }
  }

}
