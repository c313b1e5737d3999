/*
 * Holds one nullable string as a reference value, compared by content.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class Reference(val value: String?)
