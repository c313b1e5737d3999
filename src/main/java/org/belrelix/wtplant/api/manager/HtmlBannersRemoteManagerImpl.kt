/*
 * Fetches the HTML banners config for the fixed version path "v1" and logs failures. The result is
 * returned to the caller as is.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.exception.ResponseHttpException
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.response.html_banners.HtmlBannersConfigResponse
import org.belrelix.wtplant.api.service.IHtmlBannersConfigServiceApi
import org.belrelix.wtplant.api.utils.makeRequest
import timber.log.Timber

class HtmlBannersRemoteManagerImpl(
    private val htmlBannersConfigApi: IHtmlBannersConfigServiceApi,
) : IHtmlBannersRemoteManager {

    override suspend fun getConfig(): RemoteResult<HtmlBannersConfigResponse> {
        val result = makeRequest {
            htmlBannersConfigApi.getConfig(
                configPath = BANNERS_VERSION
            )
        }
        // Server error responses are logged as ResponseHttpException. Connection errors are not
        // logged, while other errors are logged with their throwable.
        if (result is RemoteResult.RemoteError) {
            Timber.tag(TAG)
            Timber.e(
                ResponseHttpException(result)
            )
        }

        if (
            result is RemoteResult.Error &&
            result !is RemoteResult.Error.InternetConnectionError
        ) {
            Timber.tag(TAG)
            Timber.e(result.throwable)
        }

        return result
    }

    companion object {
        private const val TAG = "HtmlBannersRemoteManager"
        private const val BANNERS_VERSION = "v1"
    }
}
