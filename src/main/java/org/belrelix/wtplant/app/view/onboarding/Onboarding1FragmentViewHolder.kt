/*
 * Binds an onboarding screen that pairs a ViewPager2 with a slider page indicator and an arrow
 * icon. setupView styles the indicator and links it to pager scrolling. onBindPages then sets the
 * indicator's page count. onBindPageSelectedIndex reads that count to tell an onboarding page from
 * an index past them; past them, it hides the onboarding controls and fades the pager back in.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.setCurrentItemAnimated
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboarding1Binding

class Onboarding1FragmentViewHolder(
    private val binding: LayoutOnboarding1Binding
) : IOnboardingFragmentViewHolder {
    override val viewPager: ViewPager2
        get() = binding.viewPager
    override val continueBtn: View
        get() = binding.continueBtn
    override val dismissBtn: View
        get() = binding.dismissBtn
    /**
     * Set to true before each animated page change and reset to false only in the callback passed
     * to setCurrentItemAnimated.
     */
    override var isPageAnimatedChanging: Boolean = false

    override fun onBindPageSelectedIndex(index: Int) {
        isPageAnimatedChanging = true
        binding.viewPager.setCurrentItemAnimated(index) {
            isPageAnimatedChanging = false
        }
        val pagesCount = binding.indicatorView.pageSize
        // Indexes at or past the indicator's page count leave the onboarding pages: with pageSize
        // 3, index 3 takes this branch. Hiding must run first because it also hides the pager,
        // which displaySubscriptionControls then makes visible again.
        if (index >= pagesCount) {
            hideOnboardingControls()
            displaySubscriptionControls()
        } else {
            binding.indicatorView.setCurrentPosition(index)
        }

    }

    override fun onBindPages(pages: List<OnboardingPageUi>) {
        binding.indicatorView.apply {
            // The count read back as pageSize drives both the branch in onBindPageSelectedIndex
            // and the scroll callback below.
            setPageSize(pages.size)
            notifyDataChanged()
        }
    }

    override fun setupView() {
        setupIndicatorView()
        setupArrowMovingAnimation(binding.arrowIcon)
    }

    private fun setupIndicatorView() {
        binding.indicatorView.apply {
            val colorNormal = context.getColor(R.color.onboarding_indicator_unselected)
            val colorChecked = context.getColor(R.color.onboarding_indicator_selected)
            setSliderColor(colorNormal, colorChecked)

            // One 7 dp value serves as height, radius and gap; unselected slides are also 7 dp
            // wide, against 19 dp for the checked one.
            val indicatorRadiusDp = 7.getDp()
            setSliderHeight(indicatorRadiusDp)
            setSliderRadius(indicatorRadiusDp)
            setSliderGap(indicatorRadiusDp)

            setNormalSlideWidth(7.getDp())
            setCheckedSlideWidth(19.getDp())

            setIndicatorStyle(4)
            setSlideMode(4)
            // Starts empty until onBindPages supplies the real count.
            setPageSize(0)
            notifyDataChanged()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                with(binding.indicatorView) {
                    // Past the last onboarding page the indicator fades out instead of sliding
                    if (position < pageSize - 1) {
                        onPageScrolled(position, positionOffset, positionOffsetPixels)
                    } else if (position == pageSize - 1) {
                        // Scrolling off the last indicator page fades it with the offset: at
                        // offset 0.25 the alpha becomes 0.75.
                        alpha = 1 - positionOffset
                    } else {
                        alpha = 0f
                    }
                }
            }
        })
    }

    private fun displaySubscriptionControls() {
        val controls = listOf<View>(binding.viewPager)

        controls.forEach {
            // The pager starts fully transparent, so the animator below reveals it from alpha 0 to
            // 1 over 500 ms.
            it.alpha = 0f
            it.visibility = View.VISIBLE
        }

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                val reveal = it.animatedValue as Float
                controls.forEach {
                    it.alpha = reveal
                }
            }
            start()
        }
    }

    private fun hideOnboardingControls() {
        val controls = listOf<View>(
            binding.viewPager,
            binding.indicatorView,
            binding.continueBtn,
            binding.arrowIcon
        )

        controls.forEach {
            // isGone sets GONE, so these views also stop taking layout space.
            it.isGone = true
        }
        binding.arrowIcon.clearAnimation()
    }
}
