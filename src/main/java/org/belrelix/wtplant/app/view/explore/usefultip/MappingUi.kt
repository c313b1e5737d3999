/*
 * Maps a UsefulTipsContent into UsefulTipsContentUi, adding the favourite flag and the
 * recommendations that the content itself does not carry.
 */
package org.belrelix.wtplant.app.view.explore.usefultip

import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.view.explore.model.RecommendsUi
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * Arguments are positional, so their order must match UsefulTipsContentUi's parameters. The image
 * id is expanded to a full CDN URL before it is wrapped as a remote image.
 */
fun UsefulTipsContent.toModelUi(isInFavorite: Boolean, recommend: RecommendsUi): UsefulTipsContentUi {
    return UsefulTipsContentUi(
        this.contentId,
        this.ref,
        this.title.toTextUi(),
        this.tag.toModelUi(),
        this.fullArticleImageId.fullCdnUrl().toImageRemoteUi(),
        isInFavorite,
        text.toTextUi(),
        recommend,
    )
}
