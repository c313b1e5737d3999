/*
 * Singleton analytic event named action_CardSettings_btn, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCardSettingsBtn : AnalyticEvent(name = "action_CardSettings_btn")
