/*
 * Guide item wrapping a list of ZoneUi entries; the list may be empty.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ZoneUi

data class TemperatureZoneUi(
    val zones: List<ZoneUi>
) : IGuideItemUi()
