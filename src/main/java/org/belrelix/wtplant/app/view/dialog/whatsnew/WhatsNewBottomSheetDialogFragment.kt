/*
 * The view model owns the pages, the current page, the button label and the dismiss event. The
 * sheet renders them and reports page changes, next clicks and dismissal back to it. A swipe
 * reaches the view model through onPageSelected, and its currentPosition flows back into the
 * pager, so both sides keep one position. All collection runs while the view is STARTED and
 * restarts on each return to it.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.dialog.whatsnew.adapter.WhatsNewAdapter
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewEventUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentWhatsNewBinding

/**
 * Pages through the what's new items; the button goes to the next page and finishes on the last.
 */
class WhatsNewBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_fragment_whats_new) {

    /**
     * Without arguments or without the key, the view model gets false.
     */
    private val viewModel: WhatsNewViewModel by viewModel {
        parametersOf(arguments?.getBoolean(KEY_IS_TEST) ?: false)
    }

    override val binding: DialogFragmentWhatsNewBinding by viewBinding(DialogFragmentWhatsNewBinding::bind)

    /**
     * Owned by the fragment rather than its view, so after a view recreation the same adapter is
     * attached again in setupView.
     */
    private val adapter = WhatsNewAdapter()

    override fun getTheme(): Int = R.style.Theme_WTPlant_BottomSheetDialog_WhatsNew

    /**
     * Every dismissal, whether by the cross, the Dismiss event or the system, reaches the view
     * model after the base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }

    override fun setupView() {
        binding.apply {
            cross.setOnClickListener(WhatsNewSheetClickListener(this@WhatsNewBottomSheetDialogFragment, 0))
            nextButton.setOnClickListener(WhatsNewSheetClickListener(this@WhatsNewBottomSheetDialogFragment, 1))
            viewPager.adapter = adapter
            // Scroll offsets only animate the indicator; the view model hears only about settled
            // page selections.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    indicatorView.onPageSelected(position)
                    viewModel.onActivePageChanged(position)
                }
            })
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.whatsNewItems.collect { items ->
                        adapter.submitList(items)
                        // The indicator is resized on every new list, so its dot count matches the
                        // number of pages.
                        binding.indicatorView.setPageSize(items.size)
                        binding.indicatorView.notifyDataChanged()
                    }
                }
                launch {
                    viewModel.currentPosition.collect { binding.viewPager.currentItem = it }
                }
                launch {
                    viewModel.nextButtonText.collect { binding.nextButton.setText(it) }
                }
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            // Dismiss is the only event; dismiss() then leads to onDismiss and
                            // viewModel.onDismiss.
                            WhatsNewEventUi.Dismiss -> dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_IS_TEST = "is_test"

        @JvmStatic
        fun onCloseButtonClick(fragment: WhatsNewBottomSheetDialogFragment, view: View) {
            // Close only dismisses; the view model learns of it through onDismiss.
            fragment.dismiss()
        }

        @JvmStatic
        fun onActionButtonClick(fragment: WhatsNewBottomSheetDialogFragment, view: View) {
            // The click is only forwarded; any page move or new label comes back through
            // currentPosition and nextButtonText.
            fragment.viewModel.onNextClicked()
        }
    }
}
