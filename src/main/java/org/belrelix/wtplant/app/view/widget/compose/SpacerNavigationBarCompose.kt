/*
 * Full-width spacer whose size comes only from the navigation bar inset padding. The caller's
 * modifier is applied first.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SpacerNavigationBarCompose(
    modifier: Modifier = Modifier,
) {
    Spacer(modifier = modifier.fillMaxWidth().navigationBarsPadding())
}
