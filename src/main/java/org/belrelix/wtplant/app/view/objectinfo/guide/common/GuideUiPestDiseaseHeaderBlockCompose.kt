/*
 * Draws the pest and disease list from one ordered list that mixes section names and entries. Each
 * entry is a row with a 72dp round Glide picture, a 16dp gap, and a column holding the name over
 * the description.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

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
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.GuideHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideText
import org.belrelix.wtplant.app.view.widget.compose.GuideTitleText
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel

/**
 * The plant's own pests and diseases: a section name, then its items with a round picture, name
 * and description.
 */
@Composable
fun GuideUiPestDiseaseHeaderBlockCompose(pestDiseaseHeaderUi: PestDiseaseHeaderUi) {
    Column(
        modifier = Modifier
            .padding(horizontal = DefaultDp.dp16)
            .fillMaxWidth()
    ) {
        // Entries render in list order, so the list alone decides which entries fall under each
        // section name.
        pestDiseaseHeaderUi.list.forEach { header ->
            when (header) {
                is PestDiseaseHeaderUi.Header.Section -> GuideTitleText(
                    textUi = header.name,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                is PestDiseaseHeaderUi.Header.Item -> Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The picture is clipped to a circle at 72dp, whatever the source image's
                    // shape.
                    GlideImage(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape),
                        model = header.image.toGlideImageModel(),
                        loading = pestDiseaseHeaderImageLoading,
                        success = pestDiseaseHeaderImageSuccess
                    )
                    Spacer(modifier = Modifier.width(DefaultDp.dp16))
                    // The name and description are stacked with no gap between them, beside the
                    // picture.
                    Column {
                        GuideHeaderText(textUi = header.name)
                        GuideText(textUi = header.description)
                    }
                }
            }
        }
    }
}
