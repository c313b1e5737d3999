/*
 * Shows a moon phase screen with a phase image, date, name, care tips that can be locked or
 * collapsed, and a list of days. The arguments carry a MoonPhasesSource parcelable, which is
 * handed to the Koin view model as its parameter. While the view is started, non-null state from
 * viewModel.state is rendered through bindState, and clicks are forwarded to the view model. A
 * date picked on the calendar screen comes back as a fragment result and goes to
 * onNewDateSelectedFromCalendar. The day list is scrolled to the selected day both on a view model
 * event and when the adapter reports a full data change.
 */
package org.belrelix.wtplant.app.view.moon_phases

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.moon_phases.adapter.DailyMoonPhasesAdapter
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMoonPhasesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMoonPhaseTipBinding

class MoonPhasesFragment : BaseFragment<MoonPhasesViewModel>(R.layout.fragment_moon_phases) {

    companion object {
        /**
         * Both buildArgs and createViewModelParams use this key, so the argument written by one is
         * the one read by the other.
         */
        private const val KEY_SOURCE = "MoonPhasesSource"
        /**
         * Sets how many tips show while collapsed, and is also the tip count at or below which
         * tapping the tips card does nothing.
         */
        private const val VISIBLE_TIPS_COUNT = 5

        fun buildArgs(source: MoonPhasesSource): Bundle = bundleOf(KEY_SOURCE to source)
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so callers are
     * expected to set buildArgs output first.
     */
    private fun createViewModelParams(): ParametersHolder {
        val bundle = requireArguments()
        // API 33 and newer use the type-checked overload, and older versions use the deprecated
        // untyped one. A missing key yields null, which is passed on to parametersOf unchanged.
        val source: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY_SOURCE, MoonPhasesSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(KEY_SOURCE)
        }
        return parametersOf(source)
    }

    /**
     * The lambda runs on first access of viewModel, so the arguments must already be attached by
     * then.
     */
    override val viewModel: MoonPhasesViewModel by viewModel {
        createViewModelParams()
    }

    override val binding: FragmentMoonPhasesBinding by viewBinding(FragmentMoonPhasesBinding::bind)

    private val dailyAdapter: DailyMoonPhasesAdapter by listAdapter {
        DailyMoonPhasesAdapter(viewModel::onDayItemClicked)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // Passing this as the lifecycle owner ties the listener to the fragment's lifecycle.
        val key: FragmentResult.Key<*> = FragmentResult.Key.MoonPhaseCalendar
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                // Results whose status is not "result_ok" are ignored, and a result without a data
                // bundle is dropped silently.
                val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
                // The selected calendar date is passed as a Long inside the data bundle
                @Suppress("DEPRECATION")
                val calendarData = dataBundle.get("key_data_bundle")
                // Any value other than a Long, including a missing one, throws and is not ignored.
                if (calendarData !is Long) {
                    throw IllegalAccessException("Wrong data type! ${key.requestKey} $calendarData")
                }
                val date = calendarData.toCalendarMillis()
                viewModel.onNewDateSelectedFromCalendar(date)
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts from the current state on
            // each start, so the screen is rebound after returning to it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two flows run in separate child coroutines so a suspended collector never
                // holds up the other.
                launch {
                    // filterNotNull skips the null state that comes before the first real state.
                    viewModel.state.filterNotNull().collect { state ->
                        binding.bindState(state)
                    }
                }

                launch {
                    viewModel.scrollToSelectedDayEvent.collect {
                        binding.scrollDaysListToSelectedDay()
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        binding.apply {
            titleBarView.setBtnBackClickListener { onBackPressed() }

            // If the title bar has no main action view, no info click listener is set.
            titleBarView.mainActionView<View>()?.setOnClickListener {
                viewModel.onInfoBtnClicked()
            }

            tipsScrollContainer.collapsedMaxViews = VISIBLE_TIPS_COUNT

            moonPhaseTipsCard.setOnClickListener {
                val state = viewModel.state.value
                if (state == null) return@setOnClickListener
                // For example, 5 tips leave the card inert, while 6 tips toggle the container and
                // notify the view model.
                val hasItemsWithoutScroll = state.tips.size <= VISIBLE_TIPS_COUNT
                if (hasItemsWithoutScroll) return@setOnClickListener

                tipsScrollContainer.toggleCollapsedState()
                viewModel.onTipsCardClicked()
            }

            unlockTipsBtn.setOnClickListener {
                viewModel.onUnlockTipsBtnClicked()
            }

            seeMoreBtn.setOnClickListener {
                viewModel.onSeeMoreBtnClicked()
            }

            // The scroll listener fires only on changes, so this sets the title bar background
            // once from the current scroll offset before the first draw.
            scrollContainer.doOnPreDraw {
                binding.bindTitleBarBgForScroll(binding.scrollContainer.scrollY)
            }
            scrollContainer.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.bindTitleBarBgForScroll(scrollY)
            }

            daysList.adapter = dailyAdapter
            // Only onChanged is handled, so item range notifications from the adapter do not
            // trigger the scroll.
            dailyAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    binding.scrollDaysListToSelectedDay()
                }
            })

            setupLockedTipsCardGradient()
        }
    }

    private fun FragmentMoonPhasesBinding.bindState(state: MoonPhaseStateUi) {
        moonPhaseImage.setImageResource(state.phase.imageRes)

        date.setText(state.currentDate)
        moonPhaseName.setText(state.phase.nameRes)

        // Locked tips show the locked card and make the tips card INVISIBLE, so it keeps its
        // space. Unlocked tips hide the locked card completely.
        moonPhaseLockedCard.visibility = if (!state.isTipsUnlocked) View.VISIBLE else View.GONE
        moonPhaseTipsCard.visibility = if (!state.isTipsUnlocked) View.INVISIBLE else View.VISIBLE
        // The collapse state is changed only when it disagrees with the state. For example, if
        // isTipsExpanded is true and the container is collapsed, it is expanded without animation
        // after tipsContainer next lays out.
        if (tipsScrollContainer.isCollapsed != !state.isTipsExpanded) {
            tipsContainer.doOnNextLayout {
                tipsScrollContainer.setCollapsedState(
                    isCollapsed = !state.isTipsExpanded,
                    withAnimation = false,
                )
            }
        }
        bindTips(state.tips)
        bindTipsReadMoreButton(state.isTipsExpanded)

        dailyAdapter.submitList(state.dayItems)
    }

    /**
     * The current TextView texts are compared with the new tip texts. If they match, the views are
     * kept, so a change in icon or color alone with the same text is not reapplied.
     */
    private fun FragmentMoonPhasesBinding.bindTips(tips: List<MoonPhaseCareTipUi>) {
        val context = requireContext()
        val tipsTexts = tipsContainer.children
            .mapNotNull { (it as? TextView)?.text?.toString() }
            .toList()
        val newTexts = tips.map { it.tipText.toCharSequence(context).toString() }

        if (tipsTexts == newTexts) {
            return
        }

        // Otherwise every tip view is discarded and re-inflated directly into tipsContainer, in
        // list order.
        tipsContainer.removeAllViews()

        val inflater = LayoutInflater.from(context)
        tips.forEach { tip ->
            ItemMoonPhaseTipBinding.inflate(inflater, tipsContainer, true)
                .root
                .apply {
                    setText(tip.tipText)
                    // The icon goes in the start-left drawable slot, and the text color depends on
                    // whether the tip is positive.
                    setCompoundDrawablesWithIntrinsicBounds(tip.iconRes, 0, 0, 0)
                    setTextColor(
                        context.getColor(
                            if (tip.isPositive) R.color.moon_phase_tip_positive
                            else R.color.moon_phase_tip_negative,
                        )
                    )
                }
        }
    }

    /**
     * In the expanded state the button offers "less" with an up arrow, and in the collapsed state
     * it offers "read more" with a down arrow.
     */
    private fun FragmentMoonPhasesBinding.bindTipsReadMoreButton(isExpanded: Boolean) {
        if (isExpanded) {
            readMoreBtn.setText(R.string.less_reading)
            readMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_read_less, 0)
        } else {
            readMoreBtn.setText(R.string.object_info_common_read_more)
            readMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_read_more, 0)
        }
    }

    private fun FragmentMoonPhasesBinding.bindTitleBarBgForScroll(scrollValue: Int) {
        // Any scroll below the top gives a solid title bar, and at offset 0 the background is
        // cleared.
        if (scrollValue > 0) {
            titleBarView.setBackgroundResource(R.color.moon_phase_title_bar)
        } else {
            titleBarView.background = null
        }
    }

    private fun FragmentMoonPhasesBinding.scrollDaysListToSelectedDay() {
        // The first selected item is used. If no item is selected, indexOfFirst returns -1 and no
        // scroll happens.
        val selectedDayIndex = dailyAdapter.currentList.indexOfFirst { it.isSelected }
        if (selectedDayIndex >= 0) {
            daysList.scrollToPosition(selectedDayIndex)
        }
    }

    @Suppress("MagicNumber")
    private fun FragmentMoonPhasesBinding.setupLockedTipsCardGradient() {
        // Without explicit positions, GradientDrawable spreads these nine colors evenly along a
        // diagonal from top-right to bottom-left.
        moonPhaseLockedCardStrokeView.background = GradientDrawable(
            GradientDrawable.Orientation.TR_BL,
            intArrayOf(
                "#FFA500".toColorInt(),
                "#DB991F".toColorInt(),
                "#FFBF49".toColorInt(),
                "#FFE4B2".toColorInt(),
                "#FFA500".toColorInt(),
                "#E0A231".toColorInt(),
                "#B2842E".toColorInt(),
                "#E0A231".toColorInt(),
                "#FFE4B2".toColorInt(),
            )
        )
    }
}
