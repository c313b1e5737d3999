package org.belrelix.wtplant.app.view.objectinfo.v2

import androidx.fragment.app.Fragment

/**
 * Checks this fragment, then each parent in turn. error() throws IllegalStateException when none
 * is an ObjectInfoV2PlantFragment.
 */
val Fragment.objectInfoV2PlantState: ObjectInfoV2PlantState
    get() {
        var current: Fragment? = this

        while (current != null) {
            (current as? ObjectInfoV2PlantFragment)?.let {
                return it.viewModel
            }
            current = current.parentFragment
        }
        error("current hierarchy doesn't contain ObjectInfoV2PlantFragment")
    }
