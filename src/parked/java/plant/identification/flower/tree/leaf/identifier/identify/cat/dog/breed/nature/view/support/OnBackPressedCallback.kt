/*
 * Runs the given action on every handleOnBackPressed call, passing true to its superclass.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import g.a.b

class OnBackPressedCallback(val action: () -> Unit) : b(true) {

    override fun handleOnBackPressed() {
        action()
    }
}
