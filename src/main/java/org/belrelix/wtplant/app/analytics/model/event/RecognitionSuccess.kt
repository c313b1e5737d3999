/*
 * Defines a parameterless analytics event singleton logged under the name recognition_success.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object RecognitionSuccess : AnalyticEvent("recognition_success")
