/*
 * Base for main tab screens. It passes navigation handling, both transition setups and back-press
 * setup to an overridable navigationOwnerStrategy, giving the strategy itself and, where relevant,
 * a lambda that runs the BaseFragment behaviour, so the strategy decides if that default runs.
 */
package org.belrelix.wtplant.app.view.base

import androidx.annotation.LayoutRes
import org.belrelix.wtplant.app.navigation.NavigationCommand

abstract class BaseMainTabFragment<V : BaseViewModel> : BaseFragment<V> {
    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    open val navigationOwnerStrategy: FragmentNavigationOwnerStrategy = MainTabFragmentNavigationOwnerStrategy()

    /**
     * Recomputed by the strategy on every read; it is not cached.
     */
    val navigationOwner: BaseFragment<*>?
        get() = navigationOwnerStrategy.getOwner(this)

    override fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        navigationOwnerStrategy.handleFragmentNavigationCommand(this, command) {
            super.handleFragmentNavigationCommand(command)
        }
    }

    override fun setupEnterReturnTransitions() {
        navigationOwnerStrategy.setupEnterReturnTransitions(this)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        navigationOwnerStrategy.setupExitReenterTransitions(this, actionId)
    }

    override fun setupOnBackPressedListener() {
        navigationOwnerStrategy.setupOnBackPressedListener(this) {
            super.setupOnBackPressedListener()
        }
    }

    /**
     * Intentionally empty, so main tabs apply no system bar offsets here.
     */
    override fun setupSystemBarsOffsets() {}
}
