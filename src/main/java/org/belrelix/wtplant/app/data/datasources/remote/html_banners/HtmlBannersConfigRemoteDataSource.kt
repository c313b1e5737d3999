/*
 * Fetches the HTML banner config through the injected remote manager and turns a successful
 * response into the domain HtmlBannersConfig.
 */
package org.belrelix.wtplant.app.data.datasources.remote.html_banners

import org.belrelix.wtplant.api.manager.IHtmlBannersRemoteManager
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig
import org.belrelix.wtplant.app.data.datasources.remote.asResult

class HtmlBannersConfigRemoteDataSource(
    private val remoteManager: IHtmlBannersRemoteManager
) : IHtmlBannersConfigRemoteDataSource {

    override suspend fun getConfig(): Result<HtmlBannersConfig> =
        remoteManager.getConfig().asResult().map { it.toDomain() }
}
