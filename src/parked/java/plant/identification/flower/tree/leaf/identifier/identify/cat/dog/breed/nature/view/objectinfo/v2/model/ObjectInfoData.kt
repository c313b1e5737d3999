/*
 * Holds an object's info, the user's image or its absence, and a favorite state together in one
 * immutable value.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV2

class ObjectInfoData(
    val objectInfo: ObjectInfoV2,
    val userImage: UserImage,
    val favoriteState: FavoriteState,
)
