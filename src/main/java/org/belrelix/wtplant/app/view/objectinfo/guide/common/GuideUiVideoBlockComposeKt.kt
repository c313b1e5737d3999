package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.runtime.Composable

// Placeholder shown in place of the video preview.
internal val videoPreviewPlaceholder: @Composable () -> Unit = {
    PlaceHolderPlantBig()
}

// Renders nothing.
internal val videoEmptyContent: @Composable () -> Unit = {
}
