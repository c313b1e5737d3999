package org.belrelix.wtplant.app.view.base

import org.belrelix.wtplant.app.navigation.NavigationCommand

/**
 * Decides which fragment navigates for a delegate fragment, sets its transitions and takes its
 * back presses. By default the delegate handles its own commands and back presses.
 */
abstract class FragmentNavigationOwnerStrategy {

    /**
     * The fragment whose NavController runs the delegate's navigation, or null when there is none.
     */
    abstract fun getOwner(delegate: BaseFragment<*>): BaseFragment<*>?

    abstract fun setupEnterReturnTransitions(delegate: BaseFragment<*>)

    abstract fun setupExitReenterTransitions(delegate: BaseFragment<*>, actionId: Int)

    /**
     * handleByDelegate runs the delegate's own (BaseFragment) handling.
     */
    open fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        handleByDelegate: () -> Unit,
    ) {
        handleByDelegate()
    }

    /**
     * setupByDelegate registers the delegate's own (BaseFragment) back press callback.
     */
    open fun setupOnBackPressedListener(delegate: BaseFragment<*>, setupByDelegate: () -> Unit) {
        setupByDelegate()
    }
}
