/*
 * Draws the two kinds of guide warning rows: a header row with a fixed red watering sign beside
 * its title, and a text block on a rounded tinted background. Both fill the parent width and read
 * their text from the cell model passed in.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningCell
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningHeaderCell
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.GuideWarningHeaderText
import org.belrelix.wtplant.app.view.widget.compose.GuideWarningText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GuideUiWarningHeaderCell(
    guideWarningHeaderCell: GuideWarningHeaderCell
) {
    Row(Modifier.fillMaxWidth()) {
        // The sign has a null content description, so accessibility services treat it as
        // decorative and only the title is announced.
        Image(
            painterResource(R.drawable.watering_red_sign),
            null,
            Modifier.padding(start = 16.dp)
        )
        // Row measures its children in order, so fillMaxWidth here takes only the width left after
        // the icon and its 16dp inset, minus the title's own 12dp start gap.
        GuideWarningHeaderText(
            guideWarningHeaderCell.title,
            Modifier
                .padding(start = 12.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
fun GuideUiWarningCell(
    guideWarningCell: GuideWarningCell
) {
    // Modifier order sets the layout. The first 16dp padding sits outside the background and acts
    // as a margin. The background then paints the rounded 8dp box, and the last 14dp by 12dp
    // padding insets the text inside it. Swapping any of these steps would move the colour under
    // or past the text.
    GuideWarningText(
        guideWarningCell.text,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                appThemeColors().guideWarningTextBackgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 14.dp, vertical = 12.dp)
    )
}
