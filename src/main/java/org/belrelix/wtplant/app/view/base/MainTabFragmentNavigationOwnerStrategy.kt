package org.belrelix.wtplant.app.view.base

import org.belrelix.wtplant.app.navigation.NavigationCommand

/**
 * For the tabs of the main screen (and the pages inside a tab): they sit in the main screen's
 * inner NavHost, while the screens they open are destinations of the outer graph, reached through
 * the main screen's actions. So the main screen, the nearest enclosing BaseFragment that is not a
 * tab, runs their navigation with its own transitions, and takes the back presses.
 */
class MainTabFragmentNavigationOwnerStrategy : FragmentNavigationOwnerStrategy() {

    override fun getOwner(delegate: BaseFragment<*>): BaseFragment<*>? {
        var fragment = delegate.parentFragment
        while (fragment != null) {
            if (fragment is BaseFragment<*> && fragment !is BaseMainTabFragment<*>) return fragment
            fragment = fragment.parentFragment
        }
        return null
    }

    /**
     * Without an owner the tab navigates by itself.
     */
    override fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        handleByDelegate: () -> Unit,
    ) {
        getOwner(delegate)?.handleFragmentNavigationCommand(command) ?: handleByDelegate()
    }

    /**
     * Tabs are switched in place; the owner's transitions apply to the screens they open.
     */
    override fun setupEnterReturnTransitions(delegate: BaseFragment<*>) = Unit

    override fun setupExitReenterTransitions(delegate: BaseFragment<*>, actionId: Int) = Unit

    /**
     * The owner's callback handles back presses on every tab.
     */
    override fun setupOnBackPressedListener(delegate: BaseFragment<*>, setupByDelegate: () -> Unit) = Unit
}
