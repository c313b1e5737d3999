/*
 * Lists the three favorite states that ObjectInfoData carries.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model

enum class FavoriteState {
    DO_NOT_DISPLAY, IN_FAVORITES, NOT_IN_FAVORITES
}
