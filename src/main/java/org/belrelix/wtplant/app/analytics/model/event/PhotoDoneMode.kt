/*
 * Maps each photo mode to its analytic string. STONE maps to "rock".
 */
package org.belrelix.wtplant.app.analytics.model.event

enum class PhotoDoneMode(val analyticValue: String) {
    IDENTIFICATION("iden"),
    DISEASE("dis"),
    MUSHROOM("mushroom"),
    STONE("rock"),
    INSECT("insect"),
}
