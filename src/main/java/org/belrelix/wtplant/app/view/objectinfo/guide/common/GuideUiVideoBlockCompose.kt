/*
 * Shows a video entry as a bold title above a rounded preview image that acts as a play button.
 * The image is loaded through GlideImage. Both its loading and success states are wrapped in the
 * same YoutubeCard, so a tap calls onPlayClicked with the same videoItem whether or not the
 * picture has arrived yet. YoutubeCard owns the click handling and draws the play icon over
 * whatever content it is given.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors
import org.belrelix.wtplant.app.view.widget.compose.DefaultDp
import org.belrelix.wtplant.app.view.widget.compose.GlideImage
import org.belrelix.wtplant.app.view.widget.compose.TextUiCompose
import org.belrelix.wtplant.app.view.widget.compose.toGlideImageModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * If the caller passes no handler, onPlayClicked defaults to a no-op, so the card still draws and
 * takes taps but does nothing.
 */
@Composable
fun GuideUiVideoBlockCompose(
    videoItem: Video,
    onPlayClicked: (Video) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultDp.dp16)
    ) {
        TextUiCompose(
            textUi = videoItem.title,
            color = appThemeColors().guideTextColor,
            style = TextStyle(
                fontSize = 17.sp,
                fontFamily = FontFamily(Fonts.robotoBold),
                letterSpacing = 0.01.em,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.height(DefaultDp.dp16))
        // The aspect ratio sets the height from the width: a 328dp width gives a 180dp height. The
        // clip is applied to the GlideImage itself, so the rounded corners cover the loading state
        // as well as the loaded one.
        GlideImage(
            model = videoItem.image.toGlideImageModel(),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = 1.8222222f)
                .clip(RoundedCornerShape(DefaultDp.dp16)),
            loading = {
                YoutubeCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onPlayClicked(videoItem) }
                ) {
                    // Placeholder shown until the preview image is available
                    Box(modifier = Modifier.fillMaxSize())
                }
            },
            success = { _, painter ->
                YoutubeCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onPlayClicked(videoItem) }
                ) {
                    // ContentScale.Crop fills the card and cuts off whatever falls outside,
                    // instead of leaving empty bands.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }

            }
        )
    }
}

/**
 * A Box draws its children in order. The content goes down first and the full-size play image is
 * drawn over it, so the icon and its tinted background always sit on top.
 */
@Composable
private fun YoutubeCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The click handler is added to the caller's modifier, so the whole card, the icon overlay
    // included, reacts to a tap.
    Box(
        modifier = modifier.clickable { onClick() }
    ) {
        // If content were drawn after the overlay, it would cover the play icon.
        content()
        // Play icon drawn over the content on a dimming background
        Image(
            painter = painterResource(id = R.drawable.ic_video_play),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.explore_video_fg)),
            contentScale = ContentScale.Inside
        )
    }
}
