/*
 * Event "action_open_tip" that passes its filter and from arguments on to BaseActionOpen.
 */
package org.belrelix.wtplant.app.analytics.model.event

class ActionOpenTip(filter: String, from: String) : BaseActionOpen(
    name = "action_open_tip",
    from = from,
    filter = filter
)
