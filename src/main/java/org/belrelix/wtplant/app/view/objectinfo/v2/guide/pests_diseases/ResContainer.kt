/*
 * Holds the pests and diseases section titles, plus a one-argument format template for parameter
 * text.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.pests_diseases

class ResContainer(
    private val parameterStr: String,
    val pests: String,
    val diseases: String,
) {
    fun formatParameter(any: Any?): String = String.format(parameterStr, any)
}
