/*
 * Singleton analytics event named action_retake_crop_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionRetakeCropBtn : AnalyticEvent(
    name = "action_retake_crop_btn"
)
