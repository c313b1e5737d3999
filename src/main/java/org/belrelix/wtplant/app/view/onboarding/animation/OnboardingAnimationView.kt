/*
 * Plays a fixed onboarding sequence. The branches animation starts, and the root MotionLayout
 * moves through four states in turn, pausing after each of the first three. Finally both olive
 * animations play while the coroutine waits out their length. playAnimation must run in a
 * coroutine and returns only when the sequence ends.
 */
package org.belrelix.wtplant.app.view.onboarding.animation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.delay
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewOnboardingAnimationBinding

class OnboardingAnimationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding: ViewOnboardingAnimationBinding =
        ViewOnboardingAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    private suspend fun startLottieOlives() {
        binding.leftOlive.playAnimation()
        binding.rightOlive.playAnimation()

        // A duration of zero or less falls back to 1000 ms, so the total wait is then 1000 + 300 =
        // 1300 ms.
        val duration = binding.rightOlive.duration.takeIf { it > 0L } ?: 1000L
        delay(duration)
        delay(ANIMATION_DELAY)
    }

    suspend fun playAnimation() {
        binding.apply {
            // Not awaited, so it runs alongside the transitions below.
            branches.playAnimation()
            rootMotionLayout.awaitTransitionToState(R.id.logo)
            delay(ANIMATION_DELAY)
            rootMotionLayout.awaitTransitionToState(R.id.description)
            delay(ANIMATION_DELAY)
            rootMotionLayout.awaitTransitionToState(R.id.description_2)
            delay(ANIMATION_DELAY)
            rootMotionLayout.awaitTransitionToState(R.id.last)
            startLottieOlives()
        }
    }
}
