/*
 * Shows a "no matches" result screen for one object type, which the factory methods store in the
 * arguments as a parcelable Args and the view model receives through Koin. Once the view is
 * started, the fragment collects the view model's uiState and binds it: card colour, image, title,
 * and a message whose embedded phrases become coloured clickable links that forward taps to the
 * view model. The bottom system-bar inset becomes padding on the scroll view, and the base class's
 * back-press and transition hooks are left empty.
 */
package org.belrelix.wtplant.app.view.objectinfo.items

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoResultNoMatchesBinding

class ObjectNoMatchesFragment :
    BaseFragment<ObjectNoMatchesViewModel>(R.layout.fragment_object_info_result_no_matches) {

    companion object {
        /**
         * Key under which each factory stores Args and under which the viewModel initializer reads
         * it back.
         */
        private const val ARGS = "args"

        /**
         * The four factories differ only in the ObjectType they put into Args.
         */
        fun newInstanceByStone(): Fragment =
            ObjectNoMatchesFragment().apply {
                arguments = bundleOf(ARGS to Args(ObjectType.STONE))
            }

        fun newInstanceByInsect(): Fragment =
            ObjectNoMatchesFragment().apply {
                arguments = bundleOf(ARGS to Args(ObjectType.INSECT))
            }

        fun newInstanceByMushroom(): Fragment =
            ObjectNoMatchesFragment().apply {
                arguments = bundleOf(ARGS to Args(ObjectType.MUSHROOM))
            }

        fun newInstanceByPlant(): Fragment =
            ObjectNoMatchesFragment().apply {
                arguments = bundleOf(ARGS to Args(ObjectType.PLANT))
            }
    }

    /**
     * requireArguments throws if the fragment was built without arguments. If the bundle holds no
     * Args under ARGS, a null type is passed to parametersOf.
     */
    override val viewModel: ObjectNoMatchesViewModel by viewModel {
        val bundle = requireArguments()
        val args =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Args>(ARGS)
            }
        val objectType = args?.type
        parametersOf(objectType)
    }

    override val binding: FragmentObjectInfoResultNoMatchesBinding by viewBinding(
        FragmentObjectInfoResultNoMatchesBinding::bind
    )

    private fun bindUiState(uiState: NoMatchesUi) {
        // A detached fragment has no context, so the state is skipped rather than crashing on
        // getColor.
        val context = this.context ?: return
        binding.errorImageCard.setCardBackgroundColor(
            ContextCompat.getColor(context, uiState.imageBackground)
        )
        binding.errorImage.setImageResource(uiState.image)
        binding.tvTitle.setText(uiState.title)

        val textFooterLinkColor = resources.getColor(R.color.dark_green, null)

        fun SpannableStringBuilder.setColoredLink(
            text: String,
            action: () -> Unit,
        ) {
            // Blank or empty phrases get no span.
            if (text.isNotBlank().not()) return

            // When the phrase contains a space, the span starts one character later but ends at
            // the same place. For example, "ask experts" found at index 10 with length 11 gives
            // start 11 and end 21, so the first character is left unstyled.
            val isMultipleWords = text.contains(" ")

            val start =
                this.indexOf(string = text)
                    .plus(if (isMultipleWords) 1 else 0)

            val end = start + text.length - if (isMultipleWords) 1 else 0

            val clickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }
                }

            // Both spans share the same range, so the coloured text is exactly the tappable text.
            setSpan(
                ForegroundColorSpan(textFooterLinkColor),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )

            setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        binding.tvMessage.run {
            // Without LinkMovementMethod the TextView would not dispatch taps to the
            // ClickableSpan's onClick.
            movementMethod = LinkMovementMethod.getInstance()
            text =
                SpannableStringBuilder(getString(uiState.text)).apply {
                    // Each phrase is found by its first occurrence in the message string, so it
                    // must appear there verbatim to become a link.
                    setColoredLink(getString(uiState.textRetake)) { viewModel.onPhotoRetakeClicked() }
                    setColoredLink(getString(uiState.textSearch)) { viewModel.onSearchClicked() }
                    setColoredLink(getString(uiState.textAskExperts)) { viewModel.onAskExpertsClicked() }
                }
        }
    }

    override fun setupSystemBarsOffsets() {
        // Only the bottom padding is replaced, so the scroll content clears the navigation bar
        // while the left, top and right padding stay as laid out. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val innerPadding = v.getSystemBarsInsets(insets)

            val nestedScrollView = binding.nestedScrollView
            nestedScrollView.setPadding(
                nestedScrollView.paddingLeft,
                nestedScrollView.paddingTop,
                nestedScrollView.paddingRight,
                innerPadding.bottom,
            )

            insets
        }
    }

    /**
     * These base hooks are intentionally no-ops for this screen.
     */
    override fun setupOnBackPressedListener() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit

    override fun setupEnterReturnTransitions() = Unit

    override fun setupData() {
        super.setupData()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection runs only while the view lifecycle is at least STARTED. It is
                // cancelled when the view stops and restarted when it starts again, so bindUiState
                // never touches a destroyed binding.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.uiState.collect { bindUiState(it) }
                    }
                }
            }
        }
    }
}
