/*
 * Bundles one environment's name, its several URLs and a flag marking whether it is current.
 */
package org.belrelix.wtplant.app.view.debug.environment

data class EnvironmentItemUi(
    val name: String,
    val baseUrl: String,
    val cloudFlareUrl: String,
    val capiUrl: String,
    val htmlBannersConfigUrl: String,
    val userSubsUrl: String,
    val isCurrent: Boolean
)
