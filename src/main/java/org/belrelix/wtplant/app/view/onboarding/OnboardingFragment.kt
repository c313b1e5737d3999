/*
 * Runs the onboarding pager. setupView picks one of two page holders from the view model's A/B
 * test value, inflating only that holder's view stub. It then wires the pager adapter, the page
 * change callback and the two buttons. setupData's collectors use the lateinit holder, so
 * setupView must run before them. Pages flow from the view model into both the adapter and the
 * holder, and the active page index flows back into the holder. Swipes report page changes to the
 * view model.
 */
package org.belrelix.wtplant.app.view.onboarding

import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.onboarding.adapter.OnboardingListAdapter
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentOnboardingBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboarding1Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboarding3Binding

/**
 * The intro pages of the first start. The A/B test picks the layout (version 1 with a page
 * indicator, version 3 with large pictures); continue moves page by page and, after the last one,
 * leads to the paywall; dismiss ends the onboarding.
 */
class OnboardingFragment : BaseFragment<OnboardingViewModel>(R.layout.fragment_onboarding) {

    override val viewModel: OnboardingViewModel by viewModel()
    override val binding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * Assigned in setupView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pagesHolder: IOnboardingFragmentViewHolder
    /**
     * One adapter per fragment instance, used by whichever page holder is chosen.
     */
    private val adapter = OnboardingListAdapter()

    override fun setupView() {
        super.setupView()
        // The when covers both test versions, and only the chosen version's stub is inflated.
        pagesHolder = when (viewModel.onboardingAbTest) {
            OnboardingAbTest.VERSION_1 -> Onboarding1FragmentViewHolder(LayoutOnboarding1Binding.bind(binding.onboardingViewStub1.inflate()))
            OnboardingAbTest.VERSION_3 -> Onboarding3FragmentViewHolder(LayoutOnboarding3Binding.bind(binding.onboardingViewStub3.inflate()))
        }
        with(pagesHolder) {
            setupView()
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A page settled by the program's own animated change is already the active one.
                    if (!isPageAnimatedChanging) viewModel.onActivePageChanged(position)
                }
            })
            // Both buttons only notify the view model. The fragment does not change the page
            // itself here.
            continueBtn.setOnClickListener { viewModel.onContinueClicked() }
            dismissBtn.setOnClickListener { viewModel.onDismissOnboardingClicked() }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run while the view is at least started. They are cancelled when it
            // stops and start again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.onboardingPages.collect { pages ->
                        adapter.submitList(pages)
                        // The holder gets the same page list right after the adapter does.
                        pagesHolder.onBindPages(pages)
                    }
                }
                launch {
                    // The index is applied only when it differs from the pager's current page. A
                    // swipe the view model reports back therefore does not move the pager a second
                    // time.
                    viewModel.activePageIndex.collect { index ->
                        if (pagesHolder.viewPager.currentItem != index) pagesHolder.onBindPageSelectedIndex(index)
                    }
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        // The root is padded by the top and bottom system bar sizes, so the pages sit between the
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = v.getSystemBarsInsets(insets)
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * This screen runs no transitions.
     */
    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit
}
