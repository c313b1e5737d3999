/*
 * Provides one Video preview sample made of a string-resource title, an image wrapped by toImageUi
 * and a literal id.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Video
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class VideoPreviewParameterProvider : PreviewParameterProvider<Video> {

    override val values: Sequence<Video> = sequenceOf(
        Video(
            R.string.app_name.toTextUi(),
            "some url".toImageUi(),
            "videoId"
        )
    )

    /**
     * Fixed to the one sample above, so it must be changed by hand if more are added.
     */
    override val count: Int = 1
}
