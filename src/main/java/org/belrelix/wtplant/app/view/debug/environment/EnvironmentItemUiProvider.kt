/*
 * Provides a single fixed environment item, not marked current, as preview data for Compose
 * previews that take an EnvironmentItemUi.
 */
package org.belrelix.wtplant.app.view.debug.environment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class EnvironmentItemUiProvider : PreviewParameterProvider<EnvironmentItemUi> {
    private val ui = EnvironmentItemUi(
        name = "Dev",
        baseUrl = "Base url",
        cloudFlareUrl = "CloudFlare url",
        capiUrl = "Capi url",
        htmlBannersConfigUrl = "Html Banners Config url",
        userSubsUrl = "User Subs url",
        isCurrent = false
    )

    override val values: Sequence<EnvironmentItemUi> = sequenceOf(ui)

    /**
     * Counts the one-element sequence on every read, so it is always 1.
     */
    override val count: Int
        get() = values.count()
}
