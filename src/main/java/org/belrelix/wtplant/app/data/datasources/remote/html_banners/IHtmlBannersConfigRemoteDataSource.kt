/*
 * A contract for loading the HTML banner config remotely, with success or failure carried in a
 * Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.html_banners

import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig

interface IHtmlBannersConfigRemoteDataSource {

    suspend fun getConfig(): Result<HtmlBannersConfig>
}
