/*
 * Sealed set of social profile links, where each subtype carries its URL string.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class Socials{
    data class Instagram(val url: String) : Socials()
    data class TikTok(val url: String) : Socials()
}
