/*
 * Binds the support-information heading text into its single text view.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectSupportInformationHeaderBinding

class InsectSupportInformationHeaderViewHolder(
    private val binding: ItemObjectProfileInsectSupportInformationHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the text changes per bind; there is no click handling.
     */
    fun bind(item: InsectProfileUi.SupportInformationHeaderUi) {
        with(binding) {
            tvSupportInfo.setText(item.text)
        }
    }
}
