/*
 * Wraps a single string so guide references get their own type.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class Reference(val value: String)
