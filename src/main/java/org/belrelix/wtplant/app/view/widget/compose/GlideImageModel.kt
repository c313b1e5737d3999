/*
 * Typed wrapper for the untyped, nullable model passed to Glide.
 */
package org.belrelix.wtplant.app.view.widget.compose

@JvmInline
value class GlideImageModel(
    val value: Any?
)
