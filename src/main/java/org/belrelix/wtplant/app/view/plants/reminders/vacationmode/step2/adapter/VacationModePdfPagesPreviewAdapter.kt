/*
 * Shows a list of PDF page previews, where each row is sized to its page's aspect ratio and loaded
 * with rounded corners. `ListAdapter` compares items by full equality when a new list is
 * submitted. Clicks pass the row's adapter position to `onItemClick` and carry no item data, so
 * the receiver must look the page up by index.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModePdfPreviewUi
import org.belrelix.wtplant.app.view.util.extensions.RoundCorners
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.withRoundCorners
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemVacationModePagePreviewBinding

class VacationModePdfPagesPreviewAdapter(
    private val onItemClick: (Int) -> Unit
) : ListAdapter<VacationModePdfPreviewUi, VacationModePdfPagesPreviewAdapter.ItemVacationModePagePreviewViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<VacationModePdfPreviewUi>() {
            override fun areItemsTheSame(
                oldItem: VacationModePdfPreviewUi,
                newItem: VacationModePdfPreviewUi
            ): Boolean {
                // Identity is full equality, so a page whose image or size changes counts as
                // removed and inserted rather than updated.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: VacationModePdfPreviewUi,
                newItem: VacationModePdfPreviewUi
            ): Boolean {
                // Only reached for items already judged the same, so with full equality this
                // returns true.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ItemVacationModePagePreviewViewHolder, position: Int) {
        val vacationModePreviewUi = getItem(position)
        holder.bind(vacationModePreviewUi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVacationModePagePreviewViewHolder {
        val binding = ItemVacationModePagePreviewBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        // The listener is attached once per holder and reads the position at click time, so it
        // stays right after the list changes; it is -1 (`RecyclerView.NO_POSITION`) if the holder
        // is no longer bound.
        return ItemVacationModePagePreviewViewHolder(binding).also { holder ->
            holder.itemView.setOnClickListener { onItemClick.invoke(holder.absoluteAdapterPosition) }
        }
    }

    class ItemVacationModePagePreviewViewHolder(
        private val binding: ItemVacationModePagePreviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(vacationModePreviewUi: VacationModePdfPreviewUi) {
            with(binding.previewImage) {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // For example, width 595 and height 842 give "595:842", and ConstraintLayout
                    // then sizes the image to those proportions.
                    dimensionRatio = "${vacationModePreviewUi.width}:${vacationModePreviewUi.height}"
                }
                load(vacationModePreviewUi.image) {
                    // The corner radius is 8 dp, converted by `getDp`.
                    withRoundCorners(RoundCorners(getDp(8)))
                }
            }
        }

    }
}
