/*
 * Wraps a link string in its own type, distinct from Image.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class Link(val value: String)
