/*
 * Draws an image item as its header text, a Glide-loaded picture and an italic caption, stacked in
 * a column with the 16dp side inset used by the guide blocks. The picture and caption are each
 * separated by 8dp.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Image
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideTextItalic
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

/**
 * Title, the image at full width and its caption under it.
 */
@Composable
fun GuideUiImageBlockCompose(image: Image) {
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    ) {
        GuideHeaderText(textUi = image.title, modifier = Modifier.padding(bottom = 8.dp))
        // The image has a full width but no fixed height or aspect ratio, so the block's height
        // follows what GlideImage lays out for each state. Its corners are clipped to 12dp.
        GlideImage(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp)),
            model = image.image.toGlideImageModel(),
            loading = imageBlockLoading,
            success = imageBlockSuccess
        )
        // The caption sits 8dp below the image, and the title sits 8dp above it.
        GuideTextItalic(textUi = image.description, modifier = Modifier.padding(top = 8.dp))
    }
}
