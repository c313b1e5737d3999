package org.belrelix.wtplant.app.view.objectinfo.guide

import androidx.fragment.app.Fragment

/**
 * Walks up parent fragments to the nearest ObjectInfoV21GuideFragment; throws
 * IllegalStateException if there is none.
 */
internal val Fragment.objectInfoV21GuideState: ObjectInfoV21GuideState
    get() {
        var current: Fragment? = this
        while (current != null) {
            if (current is ObjectInfoV21GuideFragment) return current.viewModel
            current = current.parentFragment
        }
        error("current hierarchy doesn't contain ObjectInfoV21GuideFragment")
    }
