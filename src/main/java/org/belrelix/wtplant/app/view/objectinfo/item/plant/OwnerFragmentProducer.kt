/*
 * Returns the fragment passed at construction, the same instance on every call.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import androidx.fragment.app.Fragment

class OwnerFragmentProducer(
    private val thisViewModel: Fragment,
) : () -> Fragment {
    override fun invoke() = thisViewModel
}
