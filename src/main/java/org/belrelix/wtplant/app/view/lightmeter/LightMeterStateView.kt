/*
 * Renders one light meter state in a frame whose inflated layout has day and night sections, a
 * score and a description. Assigning lightMeterState calls syncState, which picks one setter by
 * model type. Each setter then sets section visibility, background and text for that state. States
 * that show a number pass it through setScoreValue, which shrinks the font for long numbers
 * relative to the size the layout started with.
 */
package org.belrelix.wtplant.app.view.lightmeter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max
import org.belrelix.wtplant.app.view.util.getSp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewLightmeterStateBinding

class LightMeterStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewLightmeterStateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once in pixels before any setScoreValue call, so every shrink is measured from the
     * layout's original size and does not build on earlier shrinks.
     */
    private val scoreTextSize = binding.score.textSize

    var lightMeterState: LightMeterStateModelUi? = null
        set(value) {
            // A null value is stored, but syncState then returns early, so the view keeps showing
            // its last state.
            field = value
            syncState()
        }

    /**
     * Only swaps sections and background; score and description visibility stay as the previous
     * state left them.
     */
    private fun setNightTimeState() {
        binding.dayMode.visibility = View.GONE
        binding.nightMode.visibility = View.VISIBLE
        binding.root.setBackgroundResource(R.drawable.light_meter_circle_info_background_orange_dark)
    }


    private fun setStartState() {
        binding.dayMode.visibility = View.VISIBLE
        binding.nightMode.visibility = View.GONE
        binding.root.setBackgroundResource(R.drawable.light_meter_circle_info_background_orange_empty)

        binding.score.visibility = View.GONE
        binding.description.visibility = View.VISIBLE
        binding.description.setText(R.string.light_meter_init_description)
    }

    private fun setCountingState(countingValue: Int) {
        binding.dayMode.visibility = View.VISIBLE
        binding.nightMode.visibility = View.GONE
        binding.root.background = null // in order to make it transparent

        binding.score.visibility = View.VISIBLE
        binding.description.visibility = View.GONE

        setScoreValue(countingValue)
    }

    private fun setGreenScores(luxValue: Int) {
        binding.dayMode.visibility = View.VISIBLE
        binding.nightMode.visibility = View.GONE

        binding.root.setBackgroundResource(R.drawable.light_meter_circle_info_background_green)
        binding.score.visibility = View.VISIBLE
        binding.description.visibility = View.VISIBLE

        setScoreValue(luxValue)
        binding.description.setText(R.string.light_meter_green_description)
    }

    /**
     * Background and score handling are shared by both red states; isNotEnough only chooses which
     * description string is shown.
     */
    private fun setRedScores(luxValue: Int, isNotEnough: Boolean) {
        binding.dayMode.visibility = View.VISIBLE
        binding.nightMode.visibility = View.GONE

        binding.root.setBackgroundResource(R.drawable.light_meter_circle_info_background_red)
        binding.score.visibility = View.VISIBLE
        binding.description.visibility = View.VISIBLE

        setScoreValue(luxValue)

        val description = if (isNotEnough) {
            R.string.light_meter_red_description_not_enough
        } else {
            R.string.light_meter_red_description_too_much
        }

        binding.description.setText(description)
    }

    private fun setScoreValue(score: Int) {
        val scoreText = score.toString()
        binding.score.text = scoreText

        // Scores longer than 3 digits get a smaller text size:
        // 1. Subtract 24sp for every digit beyond the third one
        // 2. Never go below half of the initial text size
        val textSizeDecrement = getSp(24) * max(0, scoreText.length - SCORE_LENGTH_WITH_FIXED_TEXT_SIZE)
        // Example, assuming an initial size of 120 and getSp(24) = 40: "1234" gives 120 − 40 = 80,
        // above the floor of 60, so 80 is used; "12345" gives 120 − 80 = 40, so the floor of 60 is
        // used instead.
        val textSizeDuringTyping = max(scoreTextSize / 2, scoreTextSize - textSizeDecrement)
        // TextView.textSize reports pixels, so the result must be applied with the PX unit, not
        // SP.
        binding.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDuringTyping)
    }

    private fun syncState() {
        val stateModel = lightMeterState ?: return
        // Each branch maps one model subtype to its setter; RedNotEnough and RedTooMuch both go to
        // setRedScores and differ only in the flag.
        when (stateModel) {
            is LightMeterStateModelUi.StartState -> setStartState()
            is LightMeterStateModelUi.CountingState -> setCountingState(stateModel.countingValue)
            is LightMeterStateModelUi.NightTime -> setNightTimeState()
            is LightMeterStateModelUi.Score.Green -> setGreenScores(stateModel.luxValue)
            is LightMeterStateModelUi.Score.RedNotEnough -> setRedScores(stateModel.luxValue, true)
            is LightMeterStateModelUi.Score.RedTooMuch -> setRedScores(stateModel.luxValue, false)
        }
    }

    companion object {
        /**
         * Numbers with up to this many digits keep the original text size.
         */
        private const val SCORE_LENGTH_WITH_FIXED_TEXT_SIZE = 3
    }
}
