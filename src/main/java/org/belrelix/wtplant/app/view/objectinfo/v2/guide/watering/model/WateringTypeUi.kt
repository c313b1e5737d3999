/*
 * Sealed base for watering type models; subclasses may override the nullable title.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class WateringTypeUi(open val title: TextUi?)
