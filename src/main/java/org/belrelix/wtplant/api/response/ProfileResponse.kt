/*
 * Serializable profile payload; every field defaults to null, so absent keys decode without error.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
  val name: String? = null,
  var avatar: String? = null,
  val profile: Profile? = null
){
  @Serializable
  data class Profile(
    val bio: String? = null,
    val email: String? = null,
  )
}
