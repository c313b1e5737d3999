/*
 * Device manufacturer, model and OS version, all held as plain strings.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val osVersion: String,
)
