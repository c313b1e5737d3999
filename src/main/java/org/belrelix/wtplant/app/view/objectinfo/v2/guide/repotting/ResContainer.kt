/*
 * Holds a format pattern and inserts a step value into it.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.repotting

class ResContainer(private val stepStr: String) {
    fun formatStepName(step: Any?): String = String.format(stepStr, step)
}
