/*
 * Carries an access token, a client uid and a string-to-string property map, all nullable,
 * serialized under the given JSON names.
 */
package com.qonversion.android.sdk.dto

import h.h.a.q as Json
import h.h.a.s as JsonClass

@JsonClass(generateAdapter = true)
data class PropertiesRequest(
  @Json(name = "access_token") val accessToken: String?,
  @Json(name = "q_uid") val clientUid: String?,
  @Json(name = "properties") val properties: Map<String, String>?
)
