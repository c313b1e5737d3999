/*
 * Builds a watering-themed Header whose icon and background drawables are fixed, so callers supply
 * only the title and the plant type name.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class WateringHeader(
    title: TextUi,
    val plantTypeName: TextUi,
) : Header(
    title = title,
    imageRes = R.drawable.watering_drop,
    bgImageRes = R.drawable.watering_title_background
)
