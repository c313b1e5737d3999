/*
 * Event "action_open_insight" that passes its filter and from arguments on to BaseActionOpen.
 */
package org.belrelix.wtplant.app.analytics.model.event

class ActionOpenInsight(filter: String, from: String) : BaseActionOpen(
    name = "action_open_insight",
    from = from,
    filter = filter
)
