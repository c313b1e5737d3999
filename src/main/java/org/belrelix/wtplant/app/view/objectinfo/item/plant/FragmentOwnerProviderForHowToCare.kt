/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.fragment.app.Fragment

class FragmentOwnerProviderForHowToCare(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
