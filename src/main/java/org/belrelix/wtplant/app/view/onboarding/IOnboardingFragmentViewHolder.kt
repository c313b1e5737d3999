/*
 * Contract for an onboarding view layer: exposes buttons and pager, binds pages and the selected
 * index, and reports animated page changes.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi

internal interface IOnboardingFragmentViewHolder {
    val continueBtn: View
    val dismissBtn: View
    val viewPager: ViewPager2
    val isPageAnimatedChanging: Boolean

    fun setupView()
    fun onBindPages(pages: List<OnboardingPageUi>)
    fun onBindPageSelectedIndex(index: Int)
}
