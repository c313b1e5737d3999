/*
 * Constant keys naming the API module's root, Cloudflare and CDN URLs and version name.
 */
package org.belrelix.wtplant.api

object ApiModuleProperties {
    const val ROOT_URL = "api_module_root_url"
    const val CLOUDFLARE_URL = "api_module_cloudflare_url"
    const val CDN_URL = "api_module_cdn_url"
    const val VERSION_NAME = "api_module_version_name"
}
