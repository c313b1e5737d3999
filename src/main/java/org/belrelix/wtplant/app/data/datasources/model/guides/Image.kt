/*
 * Wraps an image string in its own type, distinct from Link.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class Image(val value: String)
