/*
 * Contract for loading the HTML banners config, with the result wrapped in RemoteResult.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.response.html_banners.HtmlBannersConfigResponse

interface IHtmlBannersRemoteManager {
    suspend fun getConfig(): RemoteResult<HtmlBannersConfigResponse>
}
