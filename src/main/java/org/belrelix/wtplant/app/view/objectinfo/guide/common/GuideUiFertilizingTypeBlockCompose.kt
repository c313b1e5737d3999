/*
 * Draws one fertilizing-type card: a row with a rounded image on the left and its title on the
 * right, then the type's body text across the full width below. The image loads through GlideImage
 * from the type's image model, with shared success and loading slots. The image and the title box
 * use equal weights and the same aspect ratio, so the two halves always match in width and height.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

@Composable
fun GuideUiFertilizingTypeBlockCompose(fertilizingType: FertilizingType) {
    // This one value sets both the outer horizontal padding and the gap between image and title,
    // so the gaps stay equal.
    val padding = DefaultDp.dp16
    Column(
        Modifier.fillMaxWidth().padding(horizontal = padding),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both this image and the title Box take weight 1f, so each gets half of the row width
            // left after the spacer; for example, with W available, each side gets (W − padding) /
            // 2.
            GlideImage(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.4563107f)
                    .clip(RoundedCornerShape(12.dp)),
                model = fertilizingType.image.toGlideImageModel(),
                success = fertilizingTypeImageSuccess,
                loading = fertilizingTypeImageLoading,
            )
            Spacer(modifier = Modifier.width(padding))
            // The same aspect ratio makes this Box exactly as tall as the image, so the title is
            // pinned to the image's top edge and CenterVertically does not move either side.
            Box(modifier = Modifier.weight(1f).aspectRatio(1.4563107f), contentAlignment = Alignment.TopStart) {
                GuideHeaderText(fertilizingType.title, Modifier.align(Alignment.TopStart).padding(bottom = 8.dp))
            }
        }
        // The body text sits outside the Row, so it spans the full padded width rather than one
        // half.
        GuideText(fertilizingType.text, modifier = Modifier.padding(top = 8.dp))
    }
}
