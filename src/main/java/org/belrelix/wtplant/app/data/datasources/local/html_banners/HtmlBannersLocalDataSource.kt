/*
 * Keeps one banner URL per type string in the app database through its html banners DAO. It can
 * read one URL, read every saved type-to-URL pair, or save a URL for a type.
 */
package org.belrelix.wtplant.app.data.datasources.local.html_banners

import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.HtmlBannerDb

class HtmlBannersLocalDataSource(
    private val database: WTPlantDatabase
) : IHtmlBannersLocalDataSource {

    override suspend fun getBannerUrl(type: String) =
        database.htmlBannersDao().getByType(type)?.url

    /**
     * If getAll returned the same type twice, associate would keep the URL from the later row.
     */
    override suspend fun getSavedBanners() =
        database.htmlBannersDao().getAll().associate { it.type to it.url }

    override suspend fun saveBannerUrl(type: String, url: String) {
        val dao = database.htmlBannersDao()
        // An existing row is looked up first so that it is inserted again as a copy with its other
        // fields kept and only the URL changed.
        val entity = dao.getByType(type)
        if (entity == null) {
            dao.insert(
                HtmlBannerDb(
                    type = type,
                    url = url
                )
            )
        } else {
            dao.insert(
                entity.copy(url = url)
            )
        }
    }
}
