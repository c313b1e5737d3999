package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial

/**
 * Notified when a tap is released inside the HoleView target rectangle.
 */
interface TargetClickListener {

  fun onTargetClicked()
}
