/*
 * Pairs an image with descriptive text for display, both held as UI wrapper types rather than raw
 * resources.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class GuideImageUi(
    val image: ImageUi,
    val description: TextUi = R.string.empty_string.toTextUi(),
)
