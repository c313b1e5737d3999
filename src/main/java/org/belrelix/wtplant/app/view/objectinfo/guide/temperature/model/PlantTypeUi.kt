/*
 * Models the temperature guide's three plant groups, each with a title, text, subtitle and list of
 * plants.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Because the class is sealed, a `when` can cover Tropical, Arid and Temperate with no else
 * branch. Each subclass overrides the open properties and passes them up to the constructor.
 */
sealed class PlantTypeUi(
    open val title: TextUi,
    open val text: TextUi,
    open val subTitle: TextUi,
    open val plants: List<PlantUi>,
) {
    /**
     * The three subclasses have the same shape and differ only by type. Data-class equality
     * therefore never matches a Tropical with an Arid or a Temperate, even when their values are
     * equal.
     */
    data class Tropical(
        override val title: TextUi,
        override val text: TextUi,
        override val subTitle: TextUi,
        override val plants: List<PlantUi>,
    ) : PlantTypeUi(
        title = title,
        text = text,
        subTitle = subTitle,
        plants = plants,
    )

    data class Arid(
        override val title: TextUi,
        override val text: TextUi,
        override val subTitle: TextUi,
        override val plants: List<PlantUi>,
    ) : PlantTypeUi(
        title = title,
        text = text,
        subTitle = subTitle,
        plants = plants,
    )

    data class Temperate(
        override val title: TextUi,
        override val text: TextUi,
        override val subTitle: TextUi,
        override val plants: List<PlantUi>,
    ) : PlantTypeUi(
        title = title,
        text = text,
        subTitle = subTitle,
        plants = plants,
    )
}
