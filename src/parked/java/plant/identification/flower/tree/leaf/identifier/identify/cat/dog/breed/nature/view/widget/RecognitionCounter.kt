/*
 * A counter widget showing how many photos remain (0 to 3), a wait-time line and a plus button.
 * init sets every value at once and records that setup happened, which isInited reports. The
 * wait-time line is visible only while fewer than 3 photos remain. The show and hide methods fade
 * the whole view and enable or disable the plus button to match.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RecognitionCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MIN_VALUE = 0
        const val MAX_VALUE = 3

        private const val ANIMATION_DURATION = 500L
        private const val START_DELAY = 400L
        private const val HIDE_ANIMATION_DURATION = 300L
        private const val ALPHA_GONE = 0f
        private const val ALPHA_VISIBLE = 1f
    }

    /**
     * Set only by init and never cleared.
     */
    private var isInitialized = false
    /**
     * Starts at 0, so setLeftTime before any count is set always writes the wait text.
     */
    private var photosLeft = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recognition_counter, this, true)
    }

    private fun updatePlusButtonColor(canSubscribe: Boolean) {
        findViewById<ImageView>(R.id.plus_btn).setImageResource(
                if (canSubscribe) R.drawable.ic_green_circle_plus
                else R.drawable.ic_dark_circle_plus
        )
    }

    private fun updateTimerTextVisibility(photosLeft: Int) {
        findViewById<TextView>(R.id.time_left).visibility = if (photosLeft < 3) View.VISIBLE else View.GONE
    }

    fun init(timeLeft: String, photosLeft: Int, onPlusListener: () -> Unit, canSubscribe: Boolean) {
        isInitialized = true
        // Runs before setPhotosLeft, so it tests the previous count; on the first call that count
        // is 0 and the text is always written.
        setLeftTime(timeLeft)
        setPhotosLeft(photosLeft)
        // With canSubscribe false no listener is attached, but a listener attached by an earlier
        // call stays in place.
        if (canSubscribe) findViewById<ImageView>(R.id.plus_btn).setOnClickListener { onPlusListener() }
        updatePlusButtonColor(canSubscribe)
    }

    fun hideWithAnimation(): ViewPropertyAnimator? {
        findViewById<ImageView>(R.id.plus_btn).isEnabled = false
        // The start delay is reset to 0 because showWithAnimation leaves 400 ms on the same
        // animator.
        return animate()?.setStartDelay(0L)?.alpha(ALPHA_GONE)?.setDuration(HIDE_ANIMATION_DURATION)
    }

    fun showWithAnimation(): ViewPropertyAnimator? {
        findViewById<ImageView>(R.id.plus_btn).isEnabled = true
        return animate()?.setStartDelay(START_DELAY)?.alpha(ALPHA_VISIBLE)?.setDuration(ANIMATION_DURATION)
    }

    fun isInited(): Boolean {
        return isInitialized
    }

    fun setLeftTime(timeLeft: String) {
        if (photosLeft < MAX_VALUE) {
            val text = SpannableString(String.format(context.getString(R.string.wait_to_get_more), timeLeft))
            // Colours timeLeft white starting at character 5 of the formatted string, so the
            // format must place the placeholder at offset 5; for example, "12:30" spans characters
            // 5 to 9.
            text.setSpan(ForegroundColorSpan(Color.WHITE), 5, 5 + timeLeft.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.time_left).text = text
        }
    }

    fun setPhotosLeft(photosLeft: Int) {
        // Throws IllegalArgumentException outside 0..3.
        require(photosLeft in MIN_VALUE..MAX_VALUE)
        this.photosLeft = photosLeft
        // The count both picks the plural form and fills the format argument.
        findViewById<TextView>(R.id.left_count_text).text = resources.getQuantityString(R.plurals.photos_left, photosLeft, photosLeft)
        updateTimerTextVisibility(photosLeft)
    }
}
