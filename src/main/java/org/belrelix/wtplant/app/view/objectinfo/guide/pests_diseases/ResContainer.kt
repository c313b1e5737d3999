/*
 * Holds pests and diseases labels plus a format pattern that formatParameter fills.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases

class ResContainer(
    private val parameterStr: String,
    val pests: String,
    val diseases: String
) {
    fun formatParameter(any: Any) =
        parameterStr.format(any)
}
