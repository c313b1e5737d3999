package org.belrelix.wtplant.api.di

/**
 * Koin qualifiers of the OkHttp clients, one per client build strategy.
 */
enum class OkHttpClientType {
    CLIENT_HTTP_MAIN,
    CLIENT_HTTP_1_1,
    CLIENT_CAPI,
    CLIENT_HTML_BANNERS,
    CLIENT_USER_SUBS,
}
