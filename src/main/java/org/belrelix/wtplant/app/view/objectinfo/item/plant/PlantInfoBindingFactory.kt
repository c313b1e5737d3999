/*
 * Creates the plant info view binding from the fragment's existing root view; requireView throws
 * if the view has not been created yet.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoPlantBinding

class PlantInfoBindingFactory : (PlantInfoFragment) -> FragmentObjectInfoPlantBinding {
    override fun invoke(fragment: PlantInfoFragment): FragmentObjectInfoPlantBinding {
        return FragmentObjectInfoPlantBinding.bind(fragment.requireView())
    }
}
