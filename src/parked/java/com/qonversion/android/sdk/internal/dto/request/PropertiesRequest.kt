/*
 * A JSON body that sends user properties as string pairs, together with an access token and an
 * optional client uid.
 */
package com.qonversion.android.sdk.internal.dto.request

import zf.Json
import zf.JsonClass

@JsonClass(generateAdapter = true)
internal data class PropertiesRequest(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "q_uid") val clientUid: String?,
    @Json(name = "properties") val properties: Map<String, String>
)
