/*
 * Hosts a Compose screen in a fragment whose layout supplies a ComposeView, wrapped in the app
 * theme. Subclasses provide SetupScreen, which receives the fragment's view model; setupView runs
 * the base setup before setting the content.
 */
package org.belrelix.wtplant.app.view.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.view.util.compose.AppTheme
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentComposeViewBinding

abstract class BaseComposeFragment<Vm : BaseViewModel> : BaseFragment<Vm>(R.layout.fragment_compose_view) {

    override val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * Overrides the inherited system-bar offset step with no action.
     */
    override fun setupSystemBarsOffsets() {
        // do nothing
    }

    override fun setupView() {
        super.setupView()

        binding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SetupScreen(viewModel)
                }
            }
        }
    }

    @Composable
    abstract fun SetupScreen(viewModel: Vm)
}
