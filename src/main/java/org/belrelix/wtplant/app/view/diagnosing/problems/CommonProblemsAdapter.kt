/*
 * Shows a list of common problems, each with an image, a title and a symptoms text whose matched
 * ranges are tinted in an accent color. When a new list is submitted, DIFF decides per item
 * whether only the highlight ranges changed. In that case it emits a payload, and the
 * three-argument onBindViewHolder rebinds just the texts without reloading the image. The
 * two-argument overload delegates with no payloads, so both paths end in CommonProblemViewHolder.
 * Taps report the problem id and its current adapter position to the callback given at
 * construction.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.extensions.views.load
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemCommonProblemsBinding

class CommonProblemsAdapter(
    private val onDiseaseClickListener: (String, Int) -> Unit
) : ListAdapter<DiseaseCommonProblemUi, CommonProblemsAdapter.CommonProblemViewHolder>(DIFF) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonProblemViewHolder {
        val binding = ListItemCommonProblemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommonProblemViewHolder(binding, onDiseaseClickListener)
    }

    override fun onBindViewHolder(
        holder: CommonProblemViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads from several updates can be merged into one list, so contains is used here. An
        // empty list, as passed by the two-argument overload, means a full bind.
        if (payloads.contains(PAYLOAD_TITLE_DESC)) {
            holder.bindTitleAndDescription(getItem(position))
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: CommonProblemViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    class CommonProblemViewHolder(
        private val binding: ListItemCommonProblemsBinding,
        private val onDiseaseClickListener: (String, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder, so every rebind of the texts reuses the same color without
         * another resource lookup.
         */
        private val selectedColor = binding.root.context.getColor(R.color.orange_accent)

        private fun getStyledText(
            sourceText: String,
            entries: List<DiseaseCommonProblemUi.Entry>
        ): CharSequence {
            // With no entries the plain string is returned and no span object is built.
            if (entries.isEmpty()) {
                return sourceText
            }

            return SpannableString(sourceText).apply {
                // Each entry must satisfy 0 <= start <= end <= text length, or setSpan throws. For
                // example, the text "Leaf spot" with an entry start 5, end 9 tints "spot", because
                // end is exclusive.
                entries.forEach { entry ->
                    setSpan(
                        ForegroundColorSpan(selectedColor),
                        entry.start,
                        entry.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        fun bind(item: DiseaseCommonProblemUi) = with(binding) {
            problemImage.load(item.mainImage) {
                placeholder(R.drawable.item_bg_plant_placeholder_small)
            }
            // Shares the text path with the payload case, so a full bind and a highlight-only
            // update render the highlights the same way.
            bindTitleAndDescription(item)
            // Reassigned on each bind so the lambda captures the id of the item now shown by this
            // recycled holder.
            root.setOnClickListener {
                onDiseaseClickListener(item.id, absoluteAdapterPosition)
            }
        }

        fun bindTitleAndDescription(item: DiseaseCommonProblemUi) = with(binding) {
            problemTitle.text = getStyledText(item.title, item.entryInTitle)
            problemDescription.text = getStyledText(item.symptoms, item.entryInSymptoms)
        }
    }

    companion object {

        private val DIFF = object : DiffUtil.ItemCallback<DiseaseCommonProblemUi>() {
            override fun areItemsTheSame(
                oldItem: DiseaseCommonProblemUi,
                newItem: DiseaseCommonProblemUi
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: DiseaseCommonProblemUi,
                newItem: DiseaseCommonProblemUi
            ): Boolean = oldItem == newItem

            // Only the highlighted entries changed: rebind the texts without reloading the image
            override fun getChangePayload(
                oldItem: DiseaseCommonProblemUi,
                newItem: DiseaseCommonProblemUi
            ): Any? {
                // DiffUtil calls this only after areItemsTheSame was true and areContentsTheSame
                // false. If the title or symptoms text changes while both entry lists stay equal,
                // this returns null and the item gets a full rebind, image included.
                if (oldItem.id == newItem.id &&
                    oldItem.mainImage == newItem.mainImage &&
                    (
                            oldItem.entryInTitle != newItem.entryInTitle ||
                                    oldItem.entryInSymptoms != newItem.entryInSymptoms
                            )
                ) {
                    return PAYLOAD_TITLE_DESC
                }

                return null
            }
        }

        /**
         * Matched by equals inside the payload list, so the value only has to differ from any
         * other payload this adapter might receive.
         */
        private const val PAYLOAD_TITLE_DESC = "PAYLOAD_TITLE_DESC"
    }
}
