/*
 * Defines a parameterless analytics event singleton logged under the name notfull_photo_load.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object NotFullPhotoLoad : AnalyticEvent("notfull_photo_load")
