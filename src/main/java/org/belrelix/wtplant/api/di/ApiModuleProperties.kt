/*
 * Constant string keys naming the API module's settings. The request interceptors and clients are
 * built from these settings, including the logging switch, CDN URL, version name and signature
 * keys.
 */
package org.belrelix.wtplant.api.di

object ApiModuleProperties {
    const val ENABLE_REQUEST_LOGGING = "enable_logging"

    const val CDN_URL = "api_module_cdn_url"
    const val CAPI_APPLICATION_ID = "capi_application_id"
    const val VERSION_NAME = "api_module_version_name"
    const val SIGNATURE_PUBLIC_KEY = "signature_public_key"
    const val SIGNATURE_SECRET_KEY = "signature_secret_key"
    const val SUPPORT_BASE_URL = "support_base_url"
}
