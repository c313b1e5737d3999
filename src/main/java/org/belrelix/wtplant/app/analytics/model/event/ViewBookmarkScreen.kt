/*
 * Event "view_bookmark_screen" declared as a class, so each construction creates a new instance
 * with no params.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewBookmarkScreen : AnalyticEvent("view_bookmark_screen")
