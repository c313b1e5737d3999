/*
 * Draws the two kinds of repotting item. A sign is a 72dp round Glide picture beside its text,
 * centred vertically. A step is a local drawable icon beside a column with its title and text.
 * Both rows use the 16dp side inset and a 16dp gap after the picture.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingSign
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

/**
 * A sign that the plant needs a new pot: a round picture with the sign's text beside it.
 */
@Composable
fun GuideUiRepottingSignBlockCompose(repottingSign: RepottingSign) {
    Row(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picture is loaded through Glide and clipped to a 72dp circle.
        GlideImage(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape),
            model = repottingSign.image.toGlideImageModel(),
            loading = repottingSignImageLoading,
            success = repottingSignImageSuccess
        )
        Spacer(modifier = Modifier.width(DefaultDp.dp16))
        // The text takes the width that is left after the 72dp picture and the 16dp gap.
        GuideText(textUi = repottingSign.text)
    }
}

/**
 * One repotting step: its icon, then the step's title and text.
 */
@Composable
fun GuideUiRepottingStepBlockCompose(repottingStep: RepottingStep) {
    // This row sets no vertical alignment, so the icon is aligned to the top of the title and text
    // rather than centred on them.
    Row(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    ) {
        // The icon is a drawable resource drawn at its own size. Its null contentDescription marks
        // it as decorative, so screen readers skip it.
        Image(painter = painterResource(id = repottingStep.imageRes), contentDescription = null)
        Spacer(modifier = Modifier.width(DefaultDp.dp16))
        Column {
            GuideHeaderText(textUi = repottingStep.title)
            // The step's text is kept 8dp below its title.
            GuideText(textUi = repottingStep.text, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
