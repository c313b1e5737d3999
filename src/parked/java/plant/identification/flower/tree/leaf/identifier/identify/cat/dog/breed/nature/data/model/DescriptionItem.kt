/*
 * Models the item kinds a description list is built from: a header, body text, an image given by
 * an ImageSource, or a button carrying its label text.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

sealed class DescriptionItem {

    class Header(val value: String) : DescriptionItem()

    class Text(val value: String) : DescriptionItem()

    class Image(val imageSource: ImageSource) : DescriptionItem()

    class Button(val text: String) : DescriptionItem()
}
