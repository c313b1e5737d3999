/*
 * Plays the onboarding splash intro once the system splash screen has been dismissed, then fades
 * the content out and reports both the start and the end of the sequence to the view model.
 * setupView hides the root and waits for the activity view model's flag. It then fades the root in
 * and hands off to runOnboardingAnimation. That method runs several Lottie animations and delayed
 * spring reveals of text views in parallel, with an overall time cap. The private View and
 * LottieAnimationView extensions supply those pieces; only the Lottie one suspends until its
 * animation finishes.
 */
package org.belrelix.wtplant.app.view.onboarding.animation

import android.animation.Animator
import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.belrelix.wtplant.app.view.activity.main.MainActivityViewModel
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.hideSystemBars
import org.belrelix.wtplant.app.view.util.extensions.toAnnotationSpannableString
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentOnboardingSplashBinding
import androidx.transition.Fade

class OnboardingSplashFragment :
    BaseFragment<OnboardingSplashViewModel>(R.layout.fragment_onboarding_splash) {

    override val viewModel: OnboardingSplashViewModel by viewModel()

    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    override val binding: FragmentOnboardingSplashBinding by viewBinding(
        FragmentOnboardingSplashBinding::bind
    )

    override fun setupView() {
        super.setupView()
        binding.featuredTitle.text = requireContext().getText(
            R.string.onboarding_animation_featured_title
        ).toAnnotationSpannableString()
        // The root starts fully transparent, so nothing shows under the system splash; the
        // coroutine below fades it in.
        binding.root.alpha = 0f
        // Launched on the view lifecycle scope, so the wait and the whole animation are cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait until the system splash screen is gone before showing the content
            mainActivityViewModel.splashScreenRemoved.filter { it }.first()
            binding.root.animateAlphaTo(
                value = 1f,
                duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
            )
            activity?.hideSystemBars()
            runOnboardingAnimation()
        }
    }

    override fun setupSystemBarsOffsets() {
    }

    override fun setupEnterReturnTransitions() {
    }

    /**
     * Only this navigation action gets a fade exit; any other action id leaves exitTransition as
     * it was.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        when (actionId) {
            R.id.action_onboardingSplashFragment_to_onboardingFragment -> {
                exitTransition = Fade()
            }
        }
    }

    private suspend fun runOnboardingAnimation() {
        viewModel.onSplashAnimationStarted()
        with(binding) {
            // Both Lottie views are reset to their first frame because they start playing only
            // after delays of 2000 and 2800 ms.
            olivesAnimationView.progress = 0f
            bmaAnimationView.progress = 0f
            // The background animation is started but not awaited, so its length plays no part in
            // the timeout below.
            bgAnimationView.playAnimation()

            // All intro animations run in parallel; give up waiting after 6 seconds
            withTimeoutOrNull(6_000L) {
                // The scope finishes only when every child launch finishes, or when the timeout
                // cancels the rest. Each text reveal returns right after starting its
                // non-suspending animations. So the Lottie waits decide how long this takes: for
                // example, the bma animation starts at 2800 ms and has 3200 ms left before the
                // 6000 ms cap.
                coroutineScope {
                    launch {
                        appLogoAnimationView.awaitPlayAnimation()
                    }
                    launch {
                        title.animateShowingFromTopWithBounce(2800L)
                    }
                    launch {
                        subtitle.animateShowingFromTopWithBounce(3050L)
                    }
                    launch {
                        featuredTitle.animateShowingFromTopWithBounce(2900L)
                    }
                    launch {
                        delay(2000L)
                        olivesAnimationView.awaitPlayAnimation()
                    }
                    launch {
                        featuredSubtitle.animateShowingFromTopWithBounce(3150L)
                    }
                    launch {
                        delay(2800L)
                        bmaAnimationView.awaitPlayAnimation()
                    }
                    launch {
                        bmaTitle.animateShowingWithScale(3900L)
                    }
                    launch {
                        bmaSubtitle.animateShowingWithScale(4000L)
                    }
                }.join()
            }
            // The fade-out uses the system short animation time, the same length used for the
            // fade-in.
            val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            contentLayout.apply {
                // Alpha is set to 1 first so the fade always starts from fully visible.
                alpha = 1f
                animateAlphaTo(
                    value = 0f,
                    duration = duration
                )
            }
            // animateAlphaTo does not suspend, so this delay for the same duration keeps the end
            // callback from firing before the fade-out has finished.
            delay(duration)
        }
        viewModel.onSplashAnimationEnds()
    }

    /**
     * Starts invisible at 1.4x scale and waits the given delay. It then springs both axes back to
     * full size while fading in, and returns without waiting for either animation.
     */
    private suspend fun View.animateShowingWithScale(delay: Long) {
        alpha = 0f
        scaleX = 1.4f
        scaleY = 1.4f
        // The parameter is a Long, so this call resolves to the coroutine delay function, not the
        // parameter.
        delay(delay)
        animateSpringScaleTo(1f)
        animateAlphaTo(1f)
    }

    private suspend fun View.animateShowingFromTopWithBounce(delay: Long) {
        alpha = 0f
        // Starts 40 dp above its resting place; dp converts that to pixels for the device density.
        translationY = -40.dp.toFloat()
        delay(delay)
        animateSpringTranslationYTo(0f)
        animateAlphaTo(1f)
    }

    private fun View.animateSpringTranslationYTo(value: Float) {
        SpringAnimation(this, SpringAnimation.TRANSLATION_Y, value)
            .apply {
                spring.apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
                    stiffness = SpringForce.STIFFNESS_VERY_LOW
                }
            }
            .start()
    }

    /**
     * Two separate springs with the same settings keep X and Y scaling in step.
     */
    private fun View.animateSpringScaleTo(value: Float) {
        SpringAnimation(this, SpringAnimation.SCALE_X, value)
            .apply {
                spring.apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
                    stiffness = SpringForce.STIFFNESS_VERY_LOW
                }
            }
            .start()
        SpringAnimation(this, SpringAnimation.SCALE_Y, value)
            .apply {
                spring.apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
                    stiffness = SpringForce.STIFFNESS_VERY_LOW
                }
            }
            .start()
    }

    /**
     * Uses the view's property animator; if no duration is passed, it uses the system medium
     * animation time.
     */
    private fun View.animateAlphaTo(
        value: Float,
        duration: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    ) {
        animate()
            .alpha(value)
            .setDuration(duration)
            .start()
    }

    // Plays the animation once and suspends until it ends or is cancelled
    private suspend fun LottieAnimationView.awaitPlayAnimation() {
        // Ending and being cancelled both resume the caller, so a cancelled Lottie animation still
        // lets the parallel block move on.
        suspendCancellableCoroutine { continuation ->
            val animatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself before resuming, so it is not left attached to
                    // the view for later plays.
                    this@awaitPlayAnimation.removeAnimatorListener(this)
                    continuation.resume(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {
                    this@awaitPlayAnimation.removeAnimatorListener(this)
                    continuation.resume(Unit)
                }
            }
            // The listener is attached before playAnimation is called, so an end reported during
            // that call is still caught.
            this.addAnimatorListener(animatorListener)
            // If the coroutine is cancelled, for example by the 6 s timeout, the listener is
            // detached; the animation itself keeps playing.
            continuation.invokeOnCancellation {
                this@awaitPlayAnimation.removeAnimatorListener(animatorListener)
            }
            this@awaitPlayAnimation.playAnimation()
        }
    }

}
