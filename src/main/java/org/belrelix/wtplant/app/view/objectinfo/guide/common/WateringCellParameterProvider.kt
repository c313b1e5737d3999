package org.belrelix.wtplant.app.view.objectinfo.guide.common

import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import tl.h_2
import tl.k_2

import z2.a_2

class WateringCellParameterProvider : a_2<WateringHeaderCell> {
    override val values: h_2<WateringHeaderCell> = k_2.b1(
        WateringHeaderCell(
            title = R.string.app_name.toTextUi(),
            backgroundImage = R.drawable.watering_title_background_green.toImageUi()
        ),
    )
    /**
     * Must equal the number of cells in values, which holds exactly one header cell; change both
     * together.
     */
    override val count: Int = 1
}
