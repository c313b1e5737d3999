/*
 * Shows how many photos remain, from 0 to 3, as plural text, with a plus button and a wait-time
 * message shown only below the maximum. photosLeft starts at -1 to mark the counter as unset until
 * setPhotosLeft runs. setTimeLeft does nothing once the count is full. The whole view fades
 * between visible and gone.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewRecognitionCounterBinding

class RecognitionCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRecognitionCounterBinding =
        ViewRecognitionCounterBinding.inflate(LayoutInflater.from(context), this, true)

    private var photosLeft = -1

    fun setOnPlusButtonListener(onPlusListener: () -> Unit) {
        binding.plusBtn.setOnClickListener {
            onPlusListener()
        }
    }

    fun setPhotosLeft(photosLeft: Int) {
        // A repeated value returns before the range check. A new value outside 0..3 makes require
        // throw IllegalArgumentException.
        if (this.photosLeft == photosLeft) return
        require(photosLeft in MIN_VALUE..MAX_VALUE)

        this.photosLeft = photosLeft

        binding.leftCountText.text = resources.getQuantityString(
            R.plurals.photos_left, photosLeft, photosLeft
        )

        binding.timeLeft.isVisible = photosLeft < MAX_VALUE
    }

    fun setTimeLeft(timeLeft: String) {
        if (photosLeft >= MAX_VALUE) return
        val stub = context.getString(R.string.wait_to_get_more)
        val text = SpannableString(context.getString(R.string.wait_to_get_more, timeLeft))
        // The first '%' in the unformatted string marks where timeLeft starts. With the
        // placeholder at index 5 and "02:15", chars 5 to 10 turn white.
        val pos = stub.indexOf("%", 0, false)
        text.setSpan(ForegroundColorSpan(Color.WHITE), pos, pos + timeLeft.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.timeLeft.text = text
    }

    fun showWithAnimation() {
        // Cancelling stops a running fade-out before its end action can set the view gone.
        animate().cancel()
        if (isGone) {
            alpha = ALPHA_GONE
            isVisible = true
            animate().alpha(ALPHA_VISIBLE).setDuration(ANIMATION_DURATION).start()
        } else {
            alpha = ALPHA_VISIBLE
        }
    }

    /**
     * The counter is set up once setPhotosLeft has given it a value.
     */
    fun isInited(): Boolean = photosLeft != -1

    /**
     * Fades out and then leaves the view gone, the reverse of showWithAnimation.
     */
    fun hideWithAnimation() {
        if (isGone) return
        // The view becomes gone only after its alpha reaches 0.
        animate().alpha(ALPHA_GONE).setDuration(ANIMATION_DURATION).withEndAction { isVisible = false }.start()
    }

    companion object {
        const val MIN_VALUE = 0
        const val MAX_VALUE = 3

        private const val ALPHA_GONE = 0f
        private const val ALPHA_VISIBLE = 1f
        private const val ANIMATION_DURATION = 300L
    }
}
