/*
 * Bundles a Guide, which may be null, with watering guide data of type
 * GuideEmbedded.WateringGuide, which can never be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide

data class GuideDataMap(
    val guide: Guide?,
    val guideEmbedded: GuideEmbedded.WateringGuide,
)
