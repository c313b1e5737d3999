/*
 * Bottom sheet for choosing a widget type from a ViewPager carousel of previews. The pager adapter
 * and the "add" handler both use WidgetType.entries, so the current page index maps straight to a
 * type. A page transformer slides each preview card sideways by changing its constraint bias.
 * Pressing add pops the sheet and sends the chosen type back as an OK fragment result.
 */
package org.belrelix.wtplant.app.view.dialog.widget

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.recycler.getRecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentChooseWidgetBinding
import kotlin.math.abs
import kotlin.math.roundToInt

class ChooseWidgetBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.dialog_fragment_choose_widget),
    KoinComponent {

    /**
     * The flag comes from the bundle made by buildArgs; with no arguments the view model gets
     * false.
     */
    private val viewModel: ChooseWidgetViewModel by viewModel {
        parametersOf(arguments?.getBoolean(KEY_SHOW_FOR_REMINDERS) ?: false)
    }

    override val binding: DialogFragmentChooseWidgetBinding by viewBinding(DialogFragmentChooseWidgetBinding::bind)

    @StyleRes
    override fun getTheme(): Int = R.style.Theme_WTPlant_BottomSheetDialog_Radius18

    override fun setupView() {
        initViewModel()
        initUi()
    }

    /**
     * Calling this before initUi makes the view model exist as soon as the view is set up.
     */
    private fun initViewModel() {
        // Touching the lazy delegate creates the view model
        viewModel
    }

    private fun initUi() {
        with(binding) {
            cross.setOnClickListener {
                dismiss()
            }
            addButton.setOnClickListener {
                // This index lookup is valid only while the pager adapter below is built from the
                // same entries list in the same order.
                val widgetType = WidgetType.entries[viewPager.currentItem]
                // The sheet is popped before the result is set.
                findNavController().popBackStack()
                setFragmentResultOkWithData(FragmentResult.Key.ChooseWidgetType, widgetType)
            }
            viewPager.adapter = WidgetPreviewAdapter(WidgetType.entries)
            // Keeping up to three pages on each side laid out lets neighbouring previews show
            // inside the padding instead of leaving blank space.
            viewPager.offscreenPageLimit = 3
            // Turning off clipping and adding 16 dp of side padding lets the pages beside the
            // current one peek in at the edges.
            viewPager.getRecyclerView().apply {
                clipToPadding = false
                clipChildren = false
                overScrollMode = View.OVER_SCROLL_NEVER
                val padding = getDp(16).roundToInt()
                updatePadding(
                    left = padding,
                    right = padding,
                    top = 0,
                    bottom = 0
                )
            }
            // The bias follows the page's offset from the centre, capped to 0 to 1. At position
            // -0.4 the fraction is 0.2, so the bias is 0.7. At -1 and beyond it is 1.0. At 0.6 the
            // fraction is 0.3, so the bias is 0.2. At 2 the fraction of 1 is capped to 0.5, so the
            // bias is 0.0.
            viewPager.setPageTransformer { page, position ->
                val previewView = page.findViewById<View>(R.id.preview_card)!!
                val layoutParams =
                    previewView.layoutParams as ConstraintLayout.LayoutParams
                val biasValue = when {
                    position < 0f -> {
                        val fraction = (abs(position) / 2)
                        0.5f + (if (fraction > 0.5f) 0.5f else fraction)
                    }

                    position > 0f -> {
                        val fraction = (position / 2)
                        0.5f - (if (fraction > 0.5f) 0.5f else fraction)
                    }

                    else -> 0.5f
                }
                layoutParams.horizontalBias = biasValue
                // Assigning the params back to the view makes it lay out again with the new bias.
                previewView.layoutParams = layoutParams
            }
        }
    }

    companion object {
        private const val KEY_SHOW_FOR_REMINDERS = "SHOW_FOR_REMINDERS"

        /**
         * Fills the bundle that the view model factory above reads.
         */
        fun buildArgs(
            fromSetReminders: Boolean
        ): Bundle = bundleOf(
            KEY_SHOW_FOR_REMINDERS to fromSetReminders
        )
    }
}
