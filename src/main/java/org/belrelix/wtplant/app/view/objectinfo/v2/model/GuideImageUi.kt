/*
 * Pairs an optional guide image with optional description text, which defaults to the empty_string
 * resource as TextUi when omitted.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data class GuideImageUi(
    val image: ImageUi?,
    val description: TextUi? = R.string.empty_string.toTextUi()
)
