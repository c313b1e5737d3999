/*
 * Shows a parsed JSON description as a RecyclerView list of header, text, image and button rows.
 * submitJson parses the JSON off the main thread in the lifecycle's coroutine scope, stores the
 * resulting items and passes them to ParseListener. Setting imageSource, actionButton or the
 * parsed items rebuilds one combined list, and each rebuild refreshes the whole list. Each row's
 * view type is a ViewType ordinal, which onCreateViewHolder maps back to a holder class.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.squareup.moshi.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.properties.Delegates

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ContentItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.DescriptionItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.toDescriptionItems
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

class DescriptionJsonAdapter(
  lifecycle: Lifecycle,
  private val parseListener: ParseListener,
  private val contentClickListener: (ImageSource) -> Unit,
  private val buttonClickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val moshi = MoshiHolder.INSTANCE
  private val lifecycleScope: LifecycleCoroutineScope = lifecycle.coroutineScope
  private var parseJob: Job? = null
  /**
   * Every assignment re-runs combineAllItems, even when the new list equals the old one.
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
   * Each of the three observed setters ends here, so every change rebinds all rows with no
   * diffing.
   */
  private var items: List<DescriptionItem> by Delegates.observable(emptyList()) { _, _, _ ->
    notifyDataSetChanged()
  }

  /**
   * Order is fixed: the image, then the button, then the parsed items. For example, an image
   * source, no button and three parsed items give four rows, with the image at 0 and the text rows
   * at 1 to 3.
   */
  private fun combineAllItems() {
    val all: List<DescriptionItem> = buildList {
      imageSource?.let { add(DescriptionItem.Image(it)) }
      actionButton?.let { add(DescriptionItem.Button(it)) }
      addAll(textOnlyItems)
    }
    items = all
  }

  override fun getItemCount() = items.size

  /**
   * The ordinal is read back by index in onCreateViewHolder, so both methods rely on the same
   * ViewType order.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is DescriptionItem.Header -> ViewType.HEADER
      is DescriptionItem.Text -> ViewType.TEXT
      is DescriptionItem.Image -> ViewType.IMAGE
      is DescriptionItem.Button -> ViewType.BUTTON
    }.ordinal
  }

  /**
   * These casts hold because the holder was created from the view type of this same item. An
   * unmatched holder would mean the type mapping and the holder classes have drifted apart.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is HeaderViewHolder -> holder.bind(items[position] as DescriptionItem.Header)
      is TextViewHolder -> holder.bind(items[position] as DescriptionItem.Text)
      is ImageViewHolder -> holder.bind(items[position] as DescriptionItem.Image, contentClickListener)
      is ButtonViewHolder -> holder.bind(items[position] as DescriptionItem.Button, buttonClickListener)
      else -> throw IllegalStateException("unknown view holder")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (ViewType.values()[viewType]) {
      ViewType.HEADER -> HeaderViewHolder(parent)
      ViewType.TEXT -> TextViewHolder(parent)
      ViewType.IMAGE -> ImageViewHolder(parent)
      ViewType.BUTTON -> ButtonViewHolder(parent)
    }
  }

  /**
   * The list type is built at runtime because Moshi needs the element type that erasure removes.
   * Both the JSON parsing and the conversion to DescriptionItem run on Dispatchers.Default.
   */
  suspend fun parseJson(jsonString: String): List<DescriptionItem> = withContext(Dispatchers.Default) {
    val listType = Types.newParameterizedType(List::class.java, ContentItem::class.java)
    val adapter = moshi.adapter<List<ContentItem>>(listType)
    val parsedList = adapter.fromJson(jsonString)
    parsedList.toDescriptionItems()
  }

  /**
   * Cancelling the earlier job stops a slower, stale parse from overwriting newer content. The
   * launched block resumes on the lifecycle scope's main dispatcher, so the item update and the
   * list refresh happen on the main thread. The job also ends with the lifecycle.
   */
  fun submitJson(jsonString: String) {
    parseJob?.cancel()
    parseJob = lifecycleScope.launch {
      textOnlyItems = parseJson(jsonString)
      // The job is cleared before the listener runs, so a call to submitJson from inside the
      // callback has no finished job to cancel.
      parseJob = null
      parseListener.onContentParsed(textOnlyItems)
    }
  }

  enum class ViewType { HEADER, TEXT, IMAGE, BUTTON }

  class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_description_header, parent, false)
  ) {
    fun bind(header: DescriptionItem.Header) {
      itemView.findViewById<TextView>(R.id.header).text = header.value
    }
  }

  class TextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_description_text, parent, false)
  ) {
    fun bind(text: DescriptionItem.Text) {
      itemView.findViewById<TextView>(R.id.text).text = text.value
    }
  }

  class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_description_image, parent, false)
  ) {
    /**
     * The crop region is applied only to Local sources. Any other source loads the full
     * middle-size image, and the placeholder shows until the load completes.
     */
    fun bind(image: DescriptionItem.Image, contentClickListener: (ImageSource) -> Unit) {
      Glide.with(itemView.findViewById<OutlineImageView>(R.id.image))
        .load(image.imageSource.middleSizePath)
        .apply {
          val source = image.imageSource
          if (source is ImageSource.Local) {
            cropRegion(source.cropRegion)
          }
        }
        .placeholder(R.drawable.ic_details_no_photo)
        .into(itemView.findViewById<OutlineImageView>(R.id.image))
      // The click listener is set again on every bind, so a recycled view reports the image source
      // of its current item.
      itemView.findViewById<OutlineImageView>(R.id.image).setOnClickListener {
        contentClickListener(image.imageSource)
      }
    }
  }

  class ButtonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_description_button, parent, false)
  ) {
    fun bind(button: DescriptionItem.Button, buttonClickListener: () -> Unit) {
      itemView.findViewById<Button>(R.id.button).text = button.text
      // The listener is rebound each time for the same reason: the holder outlives any single
      // item.
      itemView.findViewById<Button>(R.id.button).setOnClickListener {
        buttonClickListener()
      }
    }
  }

  /**
   * The listener receives only the parsed items, never the image or button rows added around them.
   */
  interface ParseListener {

    fun onContentParsed(parsedItems: List<DescriptionItem>)
  }
}
