/*
 * Converts between the debug screen's environment item and the provider's environment URL data by
 * copying the same six fields in either direction.
 */
package org.belrelix.wtplant.app.view.debug.environment

import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider

/**
 * isCurrent is dropped because the data type has no such field.
 */
fun EnvironmentItemUi.toData() = IMutableApiBaseUrlsProvider.EnvironmentUrlsData(
    name = name,
    baseUrl = baseUrl,
    cloudFlareUrl = cloudFlareUrl,
    capiUrl = capiUrl,
    htmlBannersConfigUrl = htmlBannersConfigUrl,
    userSubsUrl = userSubsUrl,
)

/**
 * The caller supplies isCurrent, by comparing this entry's baseUrl with the active one.
 */
fun IMutableApiBaseUrlsProvider.EnvironmentUrlsData.toUi(isCurrent: Boolean) = EnvironmentItemUi(
    name = name,
    baseUrl = baseUrl,
    cloudFlareUrl = cloudFlareUrl,
    capiUrl = capiUrl,
    htmlBannersConfigUrl = htmlBannersConfigUrl,
    userSubsUrl = userSubsUrl,
    isCurrent = isCurrent
)
