/*
 * Holds three format patterns and fills the chosen one with a single argument through
 * String.format.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature

class ResContainer(
    private val zoneStr: String,
    private val fStr: String,
    private val cStr: String
) {

    fun formatZone(any: Any?) = String.format(zoneStr, any)
    fun formatF(any: Any?) = String.format(fStr, any)
    fun formatC(any: Any?) = String.format(cStr, any)
}
