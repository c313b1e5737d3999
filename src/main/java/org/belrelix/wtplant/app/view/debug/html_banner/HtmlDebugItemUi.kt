package org.belrelix.wtplant.app.view.debug.html_banner

/**
 * One row of the HTML banner debug list: a group header (with its banner type), a banner option of
 * that type (url, ratio, whether it is the chosen one), or a precache entry.
 */
sealed class HtmlDebugItemUi {
    data class Header(val text: String, val type: HtmlDebugItemType) : HtmlDebugItemUi()
    data class Item(val type: HtmlDebugItemType, val url: String, val ratio: Double, val selected: Boolean) : HtmlDebugItemUi()
    data class PrecacheItem(val url: String, val isPrecached: Boolean) : HtmlDebugItemUi()
}
