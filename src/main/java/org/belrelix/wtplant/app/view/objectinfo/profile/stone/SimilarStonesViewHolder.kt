package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.recycler.InnerRecyclerItemDisallowScrollTouchListener
import org.belrelix.wtplant.app.view.util.recycler.StatefulListAdapter
import org.belrelix.wtplant.app.view.util.recycler.decorators.HorizontalMarginItemDecoration
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneSimilarBinding

/**
 * Row holding a horizontal list. It implements StatefulViewHolder so the list's scroll position
 * can be saved and restored when the row is recycled.
 */
class SimilarStonesViewHolder(
    binding: ItemObjectProfileStoneSimilarBinding,
    onSimilarStoneClicked: (StoneSimilarObjectUi) -> Unit
) : RecyclerView.ViewHolder(
    binding.root
), StatefulListAdapter.StatefulViewHolder {

    /**
     * The adapter and layout manager are created once per holder and reused by every bind.
     */
    private val adapter = SimilarStonesAdapter(onSimilarStoneClicked)
    private val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    init {
        // The decoration is added only once, in init. Adding it on every bind would stack the
        // margins. The outer margin is 16dp and the inner margin 6dp, rounded to whole pixels.
        binding.objectsList.addItemDecoration(
            HorizontalMarginItemDecoration(
                horizontalMargin = 16.getDp().roundToInt(),
                horizontalMarginInner = 6.getDp().roundToInt()
            )
        )
        binding.objectsList.layoutManager = layoutManager
        binding.objectsList.adapter = adapter
        // Keeps the parent list from taking over horizontal swipes on this inner list
        binding.objectsList.addOnItemTouchListener(InnerRecyclerItemDisallowScrollTouchListener())
    }

    override val stateKey: String = KEY_STATE

    override fun saveState(): Parcelable? {
        return layoutManager.onSaveInstanceState()
    }

    fun bind(item: StoneProfileUi.SimilarStones, state: Parcelable?) {
        // The saved scroll position is restored before the new list is submitted.
        layoutManager.onRestoreInstanceState(state)
        adapter.submitList(item.stones)
    }

    companion object {

        private const val KEY_STATE = "SimilarStonesViewHolderState"
    }
}
