/*
 * Backs the onboarding contract with a generated layout binding and forwards the buttons and pager
 * to it. Selecting an index starts an animated pager move and raises a flag that stays true until
 * the callback given to setCurrentItemAnimated clears it.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi
import org.belrelix.wtplant.app.view.util.extensions.views.setCurrentItemAnimated
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboarding2Binding

internal class Onboarding2FragmentViewHolder(
    private val binding: LayoutOnboarding2Binding
) : IOnboardingFragmentViewHolder {

    override val continueBtn: View by binding::continueBtn
    override val dismissBtn: View by binding::dismissBtn
    override val viewPager: ViewPager2 get() = binding.viewPager

    private var pageAnimatedChanging = false

    override val isPageAnimatedChanging: Boolean
        get() = pageAnimatedChanging

    /**
     * Pages are not bound here, so the list is ignored.
     */
    override fun onBindPages(pages: List<OnboardingPageUi>) {}

    override fun onBindPageSelectedIndex(index: Int) {
        setPageAnimatedChanging(true)
        binding.viewPager.setCurrentItemAnimated(index) {
            setPageAnimatedChanging(false)
        }
    }

    /**
     * Public, so code outside the contract can also set or clear the flag.
     */
    fun setPageAnimatedChanging(isPageAnimatedChanging: Boolean) {
        pageAnimatedChanging = isPageAnimatedChanging
    }

    override fun setupView() {}
}
