package org.belrelix.wtplant.app.view.debug.html_banner

/**
 * The groups of the HTML banner debug list: the banner types of the config, and the precache list.
 */
enum class HtmlDebugItemType {
    ONBOARDING,
    PRECACHE,
}
