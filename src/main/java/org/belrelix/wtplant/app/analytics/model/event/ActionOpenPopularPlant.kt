/*
 * Event "action_open_popular_plant" that passes only from to BaseActionOpen and leaves filter out.
 */
package org.belrelix.wtplant.app.analytics.model.event

class ActionOpenPopularPlant(from: String) : BaseActionOpen(
    name = "action_open_popular_plant",
    from = from
)
