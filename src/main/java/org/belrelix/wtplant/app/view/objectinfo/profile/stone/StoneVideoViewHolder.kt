/*
 * Binds a stone video card. Bind stores the video id and fills the two texts and the preview
 * image, while the two click listeners, set once, read the stored id when tapped.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.load
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneVideoBinding

/** The stone's video card; a tap on the preview or the card plays the video. */
class StoneVideoViewHolder(
    private val binding: ItemObjectProfileStoneVideoBinding,
    private val onPlayClicked: (videoId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a tap that comes before any bind does nothing.
     */
    private var videoId: String? = null

    init {
        // The preview and the card start the same video, and both ignore taps until an id is
        // bound.
        binding.ivPreview.setOnClickListener { videoId?.let(onPlayClicked) }
        binding.root.setOnClickListener { videoId?.let(onPlayClicked) }
    }

    fun bind(item: StoneProfileUi.Video) {
        videoId = item.videoId
        binding.tvTitle.setText(item.topText)
        binding.tvVideoName.setText(item.bottomText)
        binding.ivPreview.load(item.preview) { placeholder(R.drawable.item_bg_stone_placeholder_big) }
    }
}
