/*
 * Singleton analytics event named action_settings_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionSettingsBtn : AnalyticEvent(
    name = "action_settings_btn"
)
