/*
 * Lets any fragment inside an ObjectInfoFragment, including that fragment itself, reach its
 * viewModel as an ObjectInfoState by walking up the parent fragments.
 */
@file:JvmName("ObjectInfoFragmentKt")

package org.belrelix.wtplant.app.view.objectinfo

import androidx.fragment.app.Fragment

val Fragment.objectInfoState: ObjectInfoState
    get() {
        var objectInfoFragment: Fragment? = this
        while (objectInfoFragment != null) {
            if (objectInfoFragment is ObjectInfoFragment) {
                return objectInfoFragment.viewModel
            }
            objectInfoFragment = objectInfoFragment.parentFragment
        }
        // This is reached when neither the fragment nor any of its ancestors is an
        // ObjectInfoFragment.
        throw IllegalStateException("current hierarchy doesn't contain ObjectInfoV2PlantFragment")
    }
