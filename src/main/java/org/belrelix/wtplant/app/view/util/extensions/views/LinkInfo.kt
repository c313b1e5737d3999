/*
 * Holds an annotation string with optional color and style integers, both null when the caller
 * omits them.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

data class LinkInfo(
    val annotation: String,
    val color: Int? = null,
    val style: Int? = null
)
