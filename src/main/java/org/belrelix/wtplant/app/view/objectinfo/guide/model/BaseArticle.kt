/*
 * Immutable guide item holding an article's title and text, plus an optional image resource,
 * string and links.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class BaseArticle(
    val title: TextUi,
    val text: TextUi,
    val imageRes: Int? = null,
    val textStr: String? = null,
    val links: List<Link>? = null
) : IGuideItemUi() {

    /**
     * Each link pairs a key with a URL kept as a plain string.
     */
    data class Link(
        val key: String,
        val stringUrl: String
    )

}
