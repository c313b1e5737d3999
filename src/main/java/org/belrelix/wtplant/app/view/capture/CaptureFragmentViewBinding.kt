/*
 * Builds the capture screen's view binding from the root view that a fragment has already created.
 */
package org.belrelix.wtplant.app.view.capture

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureBinding
import androidx.viewbinding.ViewBinding

class CaptureFragmentViewBinding : Lambda<ViewBinding>(1), Function1<Fragment, ViewBinding> {

    /**
     * requireView throws IllegalStateException if it is called before onCreateView returns or
     * after the view is destroyed.
     */
    override fun invoke(fragment: Fragment): ViewBinding =
        FragmentCaptureBinding.bind(fragment.requireView())
}
