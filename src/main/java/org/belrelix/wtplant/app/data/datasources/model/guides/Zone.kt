/*
 * Pairs a zone number with two separately stored temperature values.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class Zone(val number: Int, val tempF: Int, val tempC: Int)
