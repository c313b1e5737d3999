package org.belrelix.wtplant.api

/**
 * The base URLs of the program's server roles.
 */
interface IApiBaseUrlsProvider {
    val baseUrl: String
    val cloudFlareBaseUrl: String
    val capiBaseUrl: String
    val htmlBannersConfigBaseUrl: String
    val userSubsBaseUrl: String
}
