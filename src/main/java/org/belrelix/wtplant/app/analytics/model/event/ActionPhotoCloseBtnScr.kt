/*
 * Singleton analytics event named "action_close_btn_photo_scr" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionPhotoCloseBtnScr : AnalyticEvent(name = "action_close_btn_photo_scr")
