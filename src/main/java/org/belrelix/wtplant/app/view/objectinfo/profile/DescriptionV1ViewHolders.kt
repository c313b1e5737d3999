/*
 * Binds the rows of a version 1 article in a RecyclerView: header lines, paragraphs and a
 * read-more button. Each holder has one bind that copies its item's text into a single view. Only
 * the button holder also wires a click, which passes the item's url to the callback it was given.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV1Ui
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1BtnWikiReadMoreBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1HeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV1TextBinding

/** A header line of a version 1 article. */
class DescriptionV1HeaderViewHolder(
    private val binding: ItemObjectInfoV1HeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DescriptionV1Ui.Header) {
        // Uses the imported setText extension, which takes the item's text value.
        binding.header.setText(item.text)
    }
}

/** A paragraph of a version 1 article. */
class DescriptionV1TextViewHolder(
    private val binding: ItemObjectInfoV1TextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DescriptionV1Ui.Text) {
        // The paragraph text is set through the same setText extension.
        binding.text.setText(item.text)
    }
}

/** The read-more button that opens the object's wiki page. */
class DescriptionV1BtnWikiReadMoreViewHolder(
    private val binding: ItemObjectInfoV1BtnWikiReadMoreBinding,
    private val onReadModeWikiClicked: (wikiUrl: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DescriptionV1Ui.BtnWiki) {
        binding.button.setText(item.text)
        // The listener is replaced on every bind, so a recycled holder opens the url of the item
        // it was bound to last.
        binding.button.setOnClickListener { onReadModeWikiClicked(item.url) }
    }
}
