/*
 * Size presets pairing an image side length with an upscale flag.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

enum class SizeParams(val imageSide: Int, val upscale: Boolean) {
    PREVIEW(1024, true),
    BIG(3024, false)
}
