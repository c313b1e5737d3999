/*
 * Shows a text entry's text in the text row, using the root view of the layout binding as the text
 * target.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import android.view.View
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemObjectInfoV1TextBinding
import recycler.BaseViewHolder

internal class TextViewHolder(itemView: View) : BaseViewHolder<TextEntry>(itemView) {

    /**
     * The binding is created once per holder and reused on every later bind.
     */
    private val binding = ListItemObjectInfoV1TextBinding.bind(itemView)

    override fun bind(entry: TextEntry) {
        binding.root.setText(entry.data.text)
    }
}
