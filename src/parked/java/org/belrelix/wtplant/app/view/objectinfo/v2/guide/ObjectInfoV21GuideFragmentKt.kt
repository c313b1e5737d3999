/*
 * Gives any fragment nested under ObjectInfoV21GuideFragment that screen's view model, typed as
 * ObjectInfoV21GuideState, by walking up the parent-fragment chain.
 */
@file:JvmName("ObjectInfoV21GuideFragmentKt")

package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import androidx.fragment.app.Fragment

val Fragment.objectInfoV21GuideState: ObjectInfoV21GuideState
    get() {
        var currentFragment: Fragment? = this
        while (currentFragment != null) {
            if (currentFragment is ObjectInfoV21GuideFragment) {
                return currentFragment.viewModel
            }
            currentFragment = currentFragment.parentFragment
        }
        // Reaching the root without a match throws IllegalStateException.
        error("current hierarchy doesn't contain ObjectInfoV21GuideFragment")
    }
