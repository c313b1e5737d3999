package org.belrelix.wtplant.api

/**
 * Tells the main client apart from the HTTP/1.1-only one.
 */
enum class OkHttpClientType {
    /**
     * key: [CLIENT_HTTP_MAIN] main client
     */
    CLIENT_HTTP_MAIN,

    /**
     * key: [CLIENT_HTTP_1_1] HTTP/1.1 client
     */
    CLIENT_HTTP_1_1
}
