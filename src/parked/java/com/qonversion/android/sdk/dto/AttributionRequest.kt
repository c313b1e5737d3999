/*
 * Holds attribution data sent with an access token; clientUid is the only mutable field and is set
 * through authorize, and the request counts as authorized only when clientUid is non-null and
 * non-empty.
 */
package com.qonversion.android.sdk.dto

import h.h.a.q as Json
import h.h.a.s as JsonClass

@JsonClass(generateAdapter = true)
data class AttributionRequest(
  @Json(name = "d") val d: Environment?,
  @Json(name = "v") val v: String?,
  @Json(name = "access_token") val accessToken: String?,
  @Json(name = "provider_data") val providerData: ProviderData?,
  @Json(name = "client_uid") var clientUid: String?
) : QonversionRequest {
  override fun authorize(clientUid: String?) {
    this.clientUid = clientUid
  }

  override fun isAuthorized(): Boolean {
    return this.clientUid?.isNotEmpty() ?: false
  }
}
