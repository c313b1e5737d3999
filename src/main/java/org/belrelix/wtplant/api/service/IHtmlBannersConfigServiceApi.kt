/*
 * Fetches HtmlBannersConfigResponse, where configPath fills one path segment, which Retrofit
 * URL-encodes because encoded is not set.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.response.html_banners.HtmlBannersConfigResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The HTML-banner config of a config version.
 */
interface IHtmlBannersConfigServiceApi {

    @GET("/html-banners/{configPath}/config.json")
    suspend fun getConfig(@Path("configPath") configPath: String): HtmlBannersConfigResponse
}
