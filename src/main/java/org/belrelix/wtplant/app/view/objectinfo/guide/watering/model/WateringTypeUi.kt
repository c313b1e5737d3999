/*
 * Sealed root of the watering variants, so when-expressions over it can be exhaustive.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class WateringTypeUi(
    open val title: TextUi?
)
