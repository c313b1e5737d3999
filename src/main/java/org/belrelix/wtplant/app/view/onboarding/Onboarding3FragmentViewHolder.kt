/*
 * Implements the onboarding view-holder contract with a ViewPager2, continue and dismiss buttons,
 * and an arrow icon. Selecting an index only animates the pager there, with no indicator and no
 * switch to other controls, and setupView only runs the arrow setup.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.setCurrentItemAnimated
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboarding3Binding

class Onboarding3FragmentViewHolder(
    private val binding: LayoutOnboarding3Binding
) : IOnboardingFragmentViewHolder {
    override val viewPager: ViewPager2
        get() = binding.viewPager
    override val continueBtn: View
        get() = binding.continueBtn
    override val dismissBtn: View
        get() = binding.dismissBtn
    override var isPageAnimatedChanging: Boolean = false

    override fun onBindPageSelectedIndex(index: Int) {
        // The flag is raised before the move and lowered in the setCurrentItemAnimated callback,
        // so it reads true while a selection is in progress.
        isPageAnimatedChanging = true
        binding.viewPager.setCurrentItemAnimated(index) {
            isPageAnimatedChanging = false
        }
    }

    override fun onBindPages(pages: List<OnboardingPageUi>) {

    }

    override fun setupView() {
        setupArrowMovingAnimation(binding.arrowIcon)
    }
}
