/*
 * Stores three format strings and fills each one with a single argument through String.format. A
 * mismatched argument throws an IllegalFormatException.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature

class ResContainer(private val zoneStr: String, private val fStr: String, private val cStr: String) {
    fun formatZone(arg: Any): String = String.format(zoneStr, arg)
    fun formatF(arg: Any): String = String.format(fStr, arg)
    fun formatC(arg: Any): String = String.format(cStr, arg)
}
