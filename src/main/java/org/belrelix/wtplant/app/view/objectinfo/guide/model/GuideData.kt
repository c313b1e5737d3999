/*
 * Bundles the guide type, the object info with any type argument (star-projected), and the header
 * image as one immutable value.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV2
import org.belrelix.wtplant.app.view.objectinfo.model.GuideType

class GuideData(
    val guideType: GuideType,
    val objectInfo: ObjectInfoV2<*>,
    val headerImage: ImageSource
)
