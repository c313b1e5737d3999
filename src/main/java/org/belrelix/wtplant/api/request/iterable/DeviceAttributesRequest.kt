/*
 * Serializable payload of device and app attributes, sent nested as dataFields of
 * DeviceInfoRequest.
 */
package org.belrelix.wtplant.api.request.iterable

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in covers the experimental EncodeDefault, which writes the two defaulted fields even
 * when Json omits defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DeviceAttributesRequest(
    @EncodeDefault
    val tokenRegistrationType: String = "FCM",
    @EncodeDefault
    val firebaseCompatible: Boolean = true,
    val brand: String,
    val manufacturer: String,
    val systemName: String,
    val systemVersion: String,
    val model: String,
    val sdkVersion: Int,
    val appPackageName: String,
    val appVersion: String,
    val appBuild: String,
    val notificationsEnabled: Boolean
)
