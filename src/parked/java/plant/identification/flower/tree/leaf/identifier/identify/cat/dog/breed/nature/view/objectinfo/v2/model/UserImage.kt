/*
 * Models the user image as either NoImage or an Image that wraps an ImageSource, so a `when` over
 * it can cover both cases.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource

sealed class UserImage {

    object NoImage : UserImage()

    class Image(val imageSource: ImageSource) : UserImage()
}
