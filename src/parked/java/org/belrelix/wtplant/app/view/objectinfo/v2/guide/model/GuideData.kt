/*
 * Immutable holder pairing a guide type with object info and an optional header image, which may
 * be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType

class GuideData(
    val guideType: GuideType,
    val objectInfo: ObjectInfoV2,
    val headerImage: ImageSource?
)
