/*
 * Binds a row with a title and a horizontal gallery of symptom photos, and lets the parent list
 * save and restore the gallery's scroll position. bind stores the item, builds a new layout
 * manager that restores any passed state, and then attaches a new gallery adapter. saveState reads
 * the state back from the current layout manager. Taps in the gallery come back through
 * onGalleryItemClicked, which forwards the position together with the whole photo list.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.profile.ProfileGalleryAdapter
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomPhotos
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.recycler.InnerRecyclerItemDisallowScrollTouchListener
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter.StatefulViewHolder
import org.belrelix.wtplant.app.view.util.recycler.decorators.HorizontalMarginItemDecoration
import org.belrelix.wtplant.app.view.widget.PeekingLinearLayoutManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomPhotosBinding
import kotlin.math.roundToInt

class SymptomPhotosViewHolder(
    private val binding: ListItemDiagnoseSymptomPhotosBinding,
    private val onSymptomPhotoItemClicked: (position: Int, photos: List<ImageUi>) -> Unit
) : RecyclerView.ViewHolder(binding.root), StatefulViewHolder {

    /**
     * Every instance of this holder uses the same key.
     */
    override val stateKey: String = KEY_STATE

    /**
     * This is null until the first bind, so gallery taps before then are dropped.
     */
    private var item: SymptomPhotos? = null

    private fun createLayoutManager(isSingleItem: Boolean, state: Parcelable?): RecyclerView.LayoutManager {
        // Example: one photo gives 0.9f, and so does an empty list, because size 0 is also <= 1.
        // Three photos give 0.8f.
        val widthFactor = if (isSingleItem) { 0.9f } else { 0.8f }
        return PeekingLinearLayoutManager(
            context = binding.root.context,
            orientation = RecyclerView.HORIZONTAL,
            defaultRatio = widthFactor
        ).apply {
            onRestoreInstanceState(state)
        }
    }

    /**
     * The decoration and the touch listener are added once per holder here. Calling
     * addItemDecoration in bind would add another decoration every time the row is rebound.
     */
    init {
        binding.rvPhotos.apply {
            addItemDecoration(
                HorizontalMarginItemDecoration(16.getDp().roundToInt(),  6.getDp().roundToInt())
            )
            addOnItemTouchListener(InnerRecyclerItemDisallowScrollTouchListener())
        }
    }

    fun onGalleryItemClicked(position: Int) {
        item?.let { onSymptomPhotoItemClicked(position, it.photos) }
    }

    fun bind(item: SymptomPhotos, state: Parcelable?) {
        this.item = item
        binding.apply {
            title.setText(item.title)
            rvPhotos.layoutManager = createLayoutManager(item.photos.size <= 1, state)
            rvPhotos.adapter = ProfileGalleryAdapter(item.photos, R.drawable.item_bg_plant_placeholder_big, ::onGalleryItemClicked)
        }
    }

    override fun saveState(): Parcelable? {
        // This returns null before any bind, when the gallery has no layout manager yet.
        return binding.rvPhotos.layoutManager?.onSaveInstanceState()
    }

    companion object {

        private const val KEY_STATE = "SymptomPhotosViewHolderState"

    }

}
