/*
 * Right-side actions for TitleBarView; the XML action attribute picks one by ordinal.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

enum class TitleBarAction {
    APPLY, PLUS, EDIT, GONE
}
