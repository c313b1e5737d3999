/*
 * Draws a soil type item in a column with the 16dp side inset: a header row, then a wide Glide
 * picture and its text, each 8dp below the element above.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

/**
 * A soil type: the title with its optional icon, the picture and the text.
 */
@Composable
fun GuideUiSoilTypeBlockCompose(soilType: SoilType) {
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is optional. When imageRes is null, the 8dp spacer is skipped as well, so
            // the title starts at the inset.
            soilType.imageRes?.let {
                Image(painter = painterResource(id = it), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
            }
            GuideHeaderText(textUi = soilType.title)
        }
        // The aspect ratio sets the height from the width. For example, a width of 328dp gives a
        // height of 328 / 1.8222222 = 180dp, so every soil picture has the same shape whatever its
        // source size.
        GlideImage(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .aspectRatio(1.8222222f)
                .clip(RoundedCornerShape(12.dp)),
            model = soilType.image.toGlideImageModel(),
            loading = soilTypeImageLoading,
            success = soilTypeImageSuccess
        )
        GuideText(textUi = soilType.text, modifier = Modifier.padding(top = 8.dp))
    }
}
