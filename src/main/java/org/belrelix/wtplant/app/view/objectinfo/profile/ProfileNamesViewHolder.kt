/*
 * Fills the profile names block. Each of the four names goes into its value text, and that row's
 * whole group is hidden when the name is NoText.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.NamesUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileNamesBinding

/** The names block of a profile; each name row shows only when that name is known. */
class ProfileNamesViewHolder(
    private val binding: ItemObjectProfileNamesBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NamesUi) = with(binding) {
        bindName(tvPlantBotanicalNameValue, groupPlantBotanicalName, item.botanicalName)
        bindName(tvPlantCommonNameValue, groupPlantCommonName, item.commonNames)
        bindName(tvPlantGenusValue, groupPlantGenus, item.genus)
        bindName(tvFamilyValue, groupFamily, item.family)
    }

    private fun bindName(value: TextView, group: Group, name: TextUi) {
        // The text is still set while the group is hidden, so a reused holder never keeps an
        // earlier object's name in an invisible view.
        group.isVisible = name !is TextUi.NoText
        value.setText(name)
    }
}
