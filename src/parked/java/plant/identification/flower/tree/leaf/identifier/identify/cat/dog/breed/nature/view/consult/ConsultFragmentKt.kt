/*
 * Finds the nearest ConsultFragment, starting at the receiver itself and climbing parentFragment
 * links, and returns its view model as ConsultState. It throws IllegalStateException when there is
 * no such ancestor or the view model is not a ConsultState.
 */
@file:JvmName("ConsultFragmentKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult

import androidx.fragment.app.Fragment

val Fragment.consultState: ConsultState
    get() {
        // Walk up the parent chain to the enclosing ConsultFragment
        var fragment: Fragment? = this
        while (fragment != null && fragment !is ConsultFragment) {
            fragment = fragment.parentFragment
        }
        return (fragment as? ConsultFragment)
            ?.viewModel as? ConsultState
            ?: error("current hierarchy doesn't contain ConsultFragment")
    }
