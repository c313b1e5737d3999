/*
 * Pairs an optional title with an optional watering type for display.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

data class WateringUi(val title: TextUi?,
                      val wateringTypeUi: WateringTypeUi?)
