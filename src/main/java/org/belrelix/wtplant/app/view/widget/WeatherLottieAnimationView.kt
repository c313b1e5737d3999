/*
 * Plays a Lottie weather animation chosen by resource. It hides when disabled or given null,
 * resumes when the resource is unchanged, and otherwise swaps after a pause with a fade-in. The
 * update function suspends.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

class WeatherLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * Starts at 0, so the first call with a non-zero resource takes the loading path.
     */
    private var lastWeatherAnimationRes: Int = 0

    suspend fun updateWeatherAnimation(
        animationEnabled: Boolean,
        animRes: Int?
    ) {
        if (!animationEnabled || animRes == null) {
            cancelAnimation()
            isVisible = false
            return
        }

        if (animRes == lastWeatherAnimationRes) {
            alpha = 1f
            isVisible = true
            resumeAnimation()
            return
        }

        isVisible = false
        // Stays hidden for 800 ms before loading; the view then fades in over 1000 ms after a 500
        // ms start delay.
        delay(800)

        lastWeatherAnimationRes = animRes

        setAnimation(animRes)

        alpha = 0f
        isVisible = true
        animate().alpha(1f).setDuration(1000).setListener(null).setStartDelay(500).start()
    }
}
