/*
 * Navigation owner strategy for explore fragments: the fragment acts as its own owner and gets
 * Material shared-Z transitions for enter/return and exit/reenter.
 */
package org.belrelix.wtplant.app.view.explore

import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.base.FragmentNavigationOwnerStrategy
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions

class ExploreBaseFragmentNavigationOwnerStrategy : FragmentNavigationOwnerStrategy() {
    /**
     * The delegate itself is returned, so transitions below are set on the same fragment that
     * navigates.
     */
    override fun getOwner(delegate: BaseFragment<*>): BaseFragment<*> {
        return delegate
    }

    override fun setupEnterReturnTransitions(delegate: BaseFragment<*>) {
        delegate.setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * The same shared-Z exit/reenter setup runs for every actionId.
     */
    override fun setupExitReenterTransitions(delegate: BaseFragment<*>, actionId: Int) {
        delegate.setupMaterialSharedZExitReenterTransitions()
    }
}
