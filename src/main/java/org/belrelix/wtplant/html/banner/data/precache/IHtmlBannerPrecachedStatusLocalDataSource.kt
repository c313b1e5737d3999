/*
 * Contract for reading, listing, updating and clearing precached flags stored per banner URL.
 */
package org.belrelix.wtplant.html.banner.data.precache

interface IHtmlBannerPrecachedStatusLocalDataSource {
    fun getAll(): Map<String, Boolean>
    fun getUrlsForPrecache(): Set<String>
    fun isPrecached(url: String): Boolean
    fun setPrecached(url: String, isPrecached: Boolean)
    fun clear()
}
