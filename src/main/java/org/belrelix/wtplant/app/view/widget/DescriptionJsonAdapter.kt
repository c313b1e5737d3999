/*
 * Shows a description screen as a RecyclerView list built from an optional image, an optional
 * action button and items parsed from a JSON content string. submitJson parses on the IO
 * dispatcher inside the lifecycle's coroutine scope, stores the result and reports it to the
 * ParseListener. Setting textOnlyItems, imageSource or actionButton rebuilds the combined list,
 * and each rebuild redraws the whole list. View types are ViewType ordinals, so getItemViewType
 * and onCreateViewHolder stay in step through that one enum, and each holder is bound only to its
 * matching item subtype.
 */
package org.belrelix.wtplant.app.view.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.properties.Delegates

import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ContentItem
import org.belrelix.wtplant.app.data.model.DescriptionItem
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.toDescriptionItems
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionButtonBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionImageBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDescriptionTextBinding

class DescriptionJsonAdapter(
    lifecycle: Lifecycle,
    private val parseListener: ParseListener,
    private val contentClickListener: (imageSource: ImageSource) -> Unit,
    private val buttonClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val moshi = MoshiHolder.INSTANCE
    private val lifecycleScope = lifecycle.coroutineScope
    /**
     * A newer submitJson cancels the job stored here, so only the latest string's result reaches
     * textOnlyItems.
     */
    private var parseJob: Job? = null // resetting in launching coroutine

    /**
     * Parsed content items; assigning a new list recombines the display list, with these placed
     * after the image and button.
     */
    private var textOnlyItems: List<DescriptionItem> by Delegates.observable(emptyList()) { _, _, _ ->
        combineAllItems()
    }

    var imageSource: ImageSource? by Delegates.observable(null) { _, _, _ ->
        combineAllItems()
    }

    var actionButton: String? by Delegates.observable(null) { _, _, _ ->
        combineAllItems()
    }

    /**
     * The list the RecyclerView reads; every assignment redraws all rows, since no per-item diff
     * is computed.
     */
    private var items: List<DescriptionItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Builds the list in a fixed order: image, then button, then parsed items. Example: an image,
     * no button and three parsed items give four entries, with the image at position 0.
     */
    internal fun combineAllItems() {
        items = mutableListOf<DescriptionItem>().apply {
            imageSource?.let { add(DescriptionItem.Image(it)) }
            actionButton?.let { add(DescriptionItem.Button(it)) }
        } + textOnlyItems
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val viewType = when (items[position]) {
            is DescriptionItem.Header -> ViewType.HEADER
            is DescriptionItem.Text -> ViewType.TEXT
            is DescriptionItem.Image -> ViewType.IMAGE
            is DescriptionItem.Button -> ViewType.BUTTON
        }

        // The ordinal serves as the view type integer, which onCreateViewHolder turns back into
        // the enum.
        return viewType.ordinal
    }

    /**
     * The casts hold because each holder was created for the view type taken from the subtype of
     * the item at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as DescriptionItem.Header)
            is TextViewHolder -> holder.bind(items[position] as DescriptionItem.Text)
            is ImageViewHolder -> holder.bind(items[position] as DescriptionItem.Image, contentClickListener)
            is ButtonViewHolder -> holder.bind(items[position] as DescriptionItem.Button, buttonClickListener)
            else -> error("unknown view holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> HeaderViewHolder(ListItemDescriptionHeaderBinding.inflate(layoutInflater, parent, false))
            ViewType.TEXT -> TextViewHolder(ListItemDescriptionTextBinding.inflate(layoutInflater, parent, false))
            ViewType.IMAGE -> ImageViewHolder(ListItemDescriptionImageBinding.inflate(layoutInflater, parent, false))
            ViewType.BUTTON -> ButtonViewHolder(ListItemDescriptionButtonBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Decodes a JSON array of ContentItem objects off the main thread and converts them with
     * toDescriptionItems.
     */
    suspend fun parseJson(jsonString: String): List<DescriptionItem> {
        return withContext(Dispatchers.IO) {
            val type = Types.newParameterizedType(List::class.java, ContentItem::class.java)
            val adapter: JsonAdapter<List<ContentItem>> = moshi.adapter(type)

            // The assertion throws if the JSON is the literal null, and Moshi throws on malformed
            // input; either way the assignment in submitJson never runs and textOnlyItems stays
            // unchanged.
            adapter.fromJson(jsonString)!!.toDescriptionItems()
        }
    }

    fun submitJson(jsonString: String) {
        // Cancelling first stops an earlier, slower parse from overwriting the result of a later
        // call.
        parseJob?.cancel()
        parseJob = lifecycleScope.launch {
            // This resumes on lifecycleScope's main dispatcher after the IO work, so the
            // observable updates the list on the UI thread.
            textOnlyItems = parseJson(jsonString)
            parseJob = null
            // The listener gets the same parsed list, after the display list has already been
            // rebuilt.
            parseListener.onContentParsed(textOnlyItems)
        }
    }

    enum class ViewType {
        HEADER, TEXT, IMAGE, BUTTON
    }

    /**
     * Called once per completed parse; cancelled parses never reach it.
     */
    interface ParseListener {
        fun onContentParsed(parsedItems: List<DescriptionItem>)
    }

    class HeaderViewHolder(private val binding: ListItemDescriptionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(header: DescriptionItem.Header) {
            binding.header.text = header.value
        }
    }

    class TextViewHolder(private val binding: ListItemDescriptionTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: DescriptionItem.Text) {
            binding.text.text = text.value
        }
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    class ImageViewHolder(private val binding: ListItemDescriptionImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(image: DescriptionItem.Image, contentClickListener: (imageSource: ImageSource) -> Unit) {
            Glide.with(binding.image)
                .load(image.imageSource.middleSizePath)
                .apply {
                    // Only local images get a crop region; when the source has none, null is
                    // passed to cropRegion.
                    if (image.imageSource is ImageSource.Local) {
                        cropRegion(image.imageSource.cropRegion?.toRect())
                    }
                }
                .placeholder(R.drawable.ic_details_no_photo)
                .into(binding.image)

            // The click hands back the image source of the item bound last, so a recycled holder
            // reports its current item.
            binding.image.setOnClickListener { v ->
                contentClickListener(image.imageSource)
            }
        }
    }

    class ButtonViewHolder(private val binding: ListItemDescriptionButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(button: DescriptionItem.Button, buttonClickListener: () -> Unit) {
            binding.button.text = button.text
            binding.button.setOnClickListener { buttonClickListener() }
        }
    }
}
