/*
 * Singleton analytics event named "action_editProfile_btn" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionEditProfileBtn : AnalyticEvent(name = "action_editProfile_btn")
