/*
 * Which right-side control TitleBarView shows: text, icon or neither.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

enum class TitleActionType {
    TEXT, ICON, NONE
}
