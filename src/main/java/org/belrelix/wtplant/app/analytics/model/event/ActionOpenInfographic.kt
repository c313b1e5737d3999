/*
 * Event "action_open_infographic" that passes its filter and from arguments on to BaseActionOpen.
 */
package org.belrelix.wtplant.app.analytics.model.event

class ActionOpenInfographic(filter: String, from: String) : BaseActionOpen(
    name = "action_open_infographic",
    from = from,
    filter = filter
)
