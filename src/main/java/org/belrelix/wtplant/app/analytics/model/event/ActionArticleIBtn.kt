/*
 * Singleton analytic event named action_article_i_btn, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionArticleIBtn : AnalyticEvent(name = "action_article_i_btn")
