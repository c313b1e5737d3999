/*
 * Holds the template that numbers each repotting step name.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting

class ResContainer(private val stepStr: String) {
    fun formatStepName(any: Any) = stepStr.format(any)
}
