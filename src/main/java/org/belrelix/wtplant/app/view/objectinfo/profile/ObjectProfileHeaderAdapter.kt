/*
 * Shows a profile header in a RecyclerView, picking one of two layouts by the subtype of each
 * ProfileHeaderUi item. Submitted lists go through ProfileHeaderUiDiff. When a Regular item
 * changes only its title or only its label, the diff returns a string payload, and the Regular
 * holder updates just that view without reloading the image. Both holders keep the last bound
 * item, so the click listeners they set once at creation pass that item's current ImageComplex to
 * the shared callback; other image kinds are ignored.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileHeaderWithUserImageBinding

/**
 * placeholderSmallCircleRes is used only by the InResult holder, for the user image, and defaults
 * to 0 when not given.
 */
class ObjectProfileHeaderAdapter(
    private val placeholderRes: Int,
    private val placeholderSmallCircleRes: Int = 0,
    private val onHeaderImageClicked: (ImageUi.ImageComplex) -> Unit,
) : ListAdapter<ProfileHeaderUi, RecyclerView.ViewHolder>(ProfileHeaderUiDiff()) {
    /**
     * This when has no else branch, so it compiles only while these two branches cover every
     * ProfileHeaderUi subtype; adding a subtype forces a change here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProfileHeaderUi.Regular -> VIEW_TYPE_HEADER_REGULAR
            is ProfileHeaderUi.InResult -> VIEW_TYPE_HEADER_RESULT
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The casts rely on getItemViewType and onCreateViewHolder pairing each holder class with
        // its item type; any other holder type is skipped without binding.
        if (holder is ProfileHeaderRegularViewHolder) {
            holder.bind(getItem(position) as ProfileHeaderUi.Regular, payloads)
        } else if (holder is ProfileHeaderInResultViewHolder) {
            holder.bind(getItem(position) as ProfileHeaderUi.InResult)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than the two companion constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_HEADER_REGULAR -> {
                ProfileHeaderRegularViewHolder(
                    binding = ItemObjectProfileHeaderBinding.inflate(inflater, parent, false),
                    placeholderRes = placeholderRes,
                    onHeaderImageClicked = onHeaderImageClicked,
                )
            }
            VIEW_TYPE_HEADER_RESULT -> {
                ProfileHeaderInResultViewHolder(
                    binding = ItemObjectProfileHeaderWithUserImageBinding.inflate(inflater, parent, false),
                    placeholderRes = placeholderRes,
                    placeholderSmallCircleRes = placeholderSmallCircleRes,
                    onHeaderImageClicked = onHeaderImageClicked,
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty payload list makes the Regular holder do a full bind.
        onBindViewHolder(holder, position, emptyList())
    }

    class ProfileHeaderRegularViewHolder(
        private val binding: ItemObjectProfileHeaderBinding,
        private val placeholderRes: Int,
        onHeaderImageClicked: (ImageUi.ImageComplex) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reading this before the first bind throws IllegalStateException, so the click listener
         * depends on bind having run before a tap.
         */
        private var item: ProfileHeaderUi.Regular by Delegates.notNull()

        init {
            // The listener is set once and reads item at click time, so it always acts on the most
            // recent bind rather than on the item present at creation.
            binding.ivProfileImage.setOnClickListener {
                (item.image as? ImageUi.ImageComplex)?.also {
                    onHeaderImageClicked(it)
                }
            }
        }

        fun bind(item: ProfileHeaderUi.Regular, payload: List<Any?>) {
            this.item = item
            // RecyclerView may merge several payloads; unless they are all the same, the full bind
            // runs. An empty list, as from the two-argument bind, falls through to the full bind.
            when (payload.distinct().singleOrNull()) {
                // Example: payloads [TitlePayload, TitlePayload] reduce to TitlePayload and only
                // the title is set. Payloads [TitlePayload, LabelPayload] give null and take the
                // full bind. Partial binds leave the image and subtitle as they were.
                PAYLOAD_TITLE -> {
                    binding.tvTitle.setText(item.title)
                }
                PAYLOAD_LABEL -> {
                    bindLabel(item.label)
                }
                else -> {
                    with(binding.ivProfileImage) {
                        load(item.image) {
                            placeholder(placeholderRes).centerCrop()
                        }
                    }
                    binding.tvTitle.setText(item.title)
                    with(binding.tvSubtitle) {
                        setText(item.subtitle)
                        // setText runs even for NoText, and only the visibility hides it, so a
                        // recycled view never shows a stale subtitle.
                        isVisible = item.subtitle !is TextUi.NoText
                    }
                    bindLabel(item.label)
                }
            }
        }

        /**
         * Both branches set visibility because a recycled holder may still have the label hidden
         * or shown from an earlier item.
         */
        private fun bindLabel(label: TextUi) {
            if (label != TextUi.NoText) {
                with(binding.tvLabel) {
                    setText(label)
                    isVisible = true
                }
            } else {
                binding.tvLabel.isVisible = false
            }
        }
    }

    class ProfileHeaderInResultViewHolder(
        private val binding: ItemObjectProfileHeaderWithUserImageBinding,
        private val placeholderRes: Int,
        private val placeholderSmallCircleRes: Int,
        onHeaderImageClicked: (ImageUi.ImageComplex) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: ProfileHeaderUi.InResult by Delegates.notNull()

        init {
            binding.ivProfileImage.setOnClickListener {
                (item.image as? ImageUi.ImageComplex)?.also {
                    onHeaderImageClicked(it)
                }
            }
            // Taps on the user image go to the same callback as the profile image, so the receiver
            // sees only the ImageComplex, not which view was tapped.
            binding.ivUserImage.setOnClickListener {
                (item.userImage as? ImageUi.ImageComplex)?.also {
                    onHeaderImageClicked(it)
                }
            }
        }

        /**
         * This always rebinds every view, since getChangePayload never returns a payload for
         * InResult items.
         */
        fun bind(item: ProfileHeaderUi.InResult) {
            this.item = item
            with(binding.ivProfileImage) {
                load(item.image) {
                    placeholder(placeholderRes).centerCrop()
                }
            }
            with(binding.ivUserImage) {
                load(item.userImage) {
                    placeholder(placeholderSmallCircleRes).centerCrop()
                }
            }
            binding.tvTitle.setText(item.title)
            with(binding.tvSubtitle) {
                setText(item.subtitle)
                isVisible = item.subtitle !is TextUi.NoText
            }
        }
    }

    class ProfileHeaderUiDiff : DiffUtil.ItemCallback<ProfileHeaderUi>() {
        override fun areItemsTheSame(
            oldItem: ProfileHeaderUi,
            newItem: ProfileHeaderUi
        ): Boolean {
            // Two items count as the same when they are the same subclass, whatever their content.
            // A new header of that type is then animated as a change to the old row, not as a
            // removal and insertion.
            return oldItem is ProfileHeaderUi.Regular && newItem is ProfileHeaderUi.Regular ||
                oldItem is ProfileHeaderUi.InResult && newItem is ProfileHeaderUi.InResult
        }

        override fun areContentsTheSame(
            oldItem: ProfileHeaderUi,
            newItem: ProfileHeaderUi
        ): Boolean {
            // This relies on the equals of the ProfileHeaderUi subclasses; when it returns false,
            // getChangePayload is consulted.
            return oldItem == newItem
        }

        /**
         * Returns a payload only when the title alone or the label alone changed. Null makes the
         * holder rebind every view, which covers InResult items and any other combination of
         * changes.
         */
        override fun getChangePayload(oldItem: ProfileHeaderUi, newItem: ProfileHeaderUi): Any? {
            // Example: old title A, label X; new title B, label X, same image and subtitle, gives
            // PAYLOAD_TITLE. If the title and label both change, or the image changes, the result
            // is null and a full bind.
            if (oldItem is ProfileHeaderUi.Regular && newItem is ProfileHeaderUi.Regular) {
                return if (oldItem.image != newItem.image || oldItem.subtitle != newItem.subtitle) {
                    null
                } else if (oldItem.title != newItem.title && oldItem.label == newItem.label) {
                    PAYLOAD_TITLE
                } else if (oldItem.label != newItem.label && oldItem.title == newItem.title) {
                    PAYLOAD_LABEL
                } else {
                    null
                }
            }
            return null
        }
    }

    companion object {
        /**
         * The holder matches payloads to these strings by equality, so each payload value must
         * stay distinct.
         */
        private const val PAYLOAD_TITLE = "TitlePayload"
        private const val PAYLOAD_LABEL = "LabelPayload"
        private const val VIEW_TYPE_HEADER_REGULAR = 100
        private const val VIEW_TYPE_HEADER_RESULT = 101
    }
}
