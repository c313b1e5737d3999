/*
 * Shows a list of botanical UI items in a RecyclerView, choosing one of three row layouts by each
 * item's subtype. getItemViewType maps an item to a view-type constant, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the item back to the subtype its
 * holder expects. Only article rows receive the click callback given to the adapter, and their two
 * statistic texts are restyled up to the first line break. The diff callback matches articles by
 * botanicName and other items by equality.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.span.FontSpan

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreBotanicalTeamArticleDescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreBotanicalTeamConclusionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreBotanicalTeamDescriptionBinding

/**
 * The articleAction lambda is stored once and handed to every ArticleViewHolder this adapter
 * creates, so all article buttons report to the same callback.
 */
internal class BotanicalContentAdapter(
    private val articleAction: (BotanicalItemUi.ArticleUi) -> Unit
) : ListAdapter<BotanicalItemUi, RecyclerView.ViewHolder>(BotanicalItemUiDiff()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Because this when returns a value and has no else branch, a new BotanicalItemUi subtype
        // will not compile until it is mapped here.
        return when (item) {
            is BotanicalItemUi.DescriptionUi -> VIEW_TYPE_DESCRIPTION
            is BotanicalItemUi.ArticleUi -> VIEW_TYPE_ARTICLE
            is BotanicalItemUi.ConclusionUi -> VIEW_TYPE_CONCLUSION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on each holder having been created from this position's view type, so a
        // holder only ever receives its own item subtype.
        when (holder) {
            is DescriptionViewHolder -> holder.bind(getItem(position) as BotanicalItemUi.DescriptionUi)
            is ArticleViewHolder -> holder.bind(getItem(position) as BotanicalItemUi.ArticleUi)
            is ConclusionViewHolder -> holder.bind(getItem(position) as BotanicalItemUi.ConclusionUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than the three constants below falls through to an
        // IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(
                binding = ItemExploreBotanicalTeamDescriptionBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_ARTICLE -> ArticleViewHolder(
                binding = ItemExploreBotanicalTeamArticleDescriptionBinding.inflate(inflater, parent, false),
                articleAction = articleAction
            )
            VIEW_TYPE_CONCLUSION -> ConclusionViewHolder(
                binding = ItemExploreBotanicalTeamConclusionBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    internal class DescriptionViewHolder(
        private val binding: ItemExploreBotanicalTeamDescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BotanicalItemUi.DescriptionUi) = with(binding) {
            root.setText(item.text)
        }
    }

    internal class ArticleViewHolder(
        private val binding: ItemExploreBotanicalTeamArticleDescriptionBinding,
        private val articleAction: (BotanicalItemUi.ArticleUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Color, typeface and size are resolved once per holder and reused on every rebind of a
         * recycled row.
         */
        private val highlightColor: Int = itemView.resources.getColor(R.color.dark_green, null)
        /**
         * Style 0 is Typeface.NORMAL; the medium weight comes from the family name.
         */
        private val highlightTypeface = Typeface.create("sans-serif-medium", 0)
        private val highlightSize = itemView.resources.getDimensionPixelSize(R.dimen.botanical_team_additional_size)

        fun bind(item: BotanicalItemUi.ArticleUi) = with(binding) {
            tvName.setText(item.botanicName)
            tvNote.text = root.context.getString(R.string.explore_botanic_article_note, item.noteFirst, item.noteSecond)
            btnAction.setText(item.button)
            // The listener is replaced on each bind so a recycled row reports the item it
            // currently shows, not an earlier one.
            btnAction.setOnClickListener { articleAction(item) }

            // Each addition string is expected to hold a leading figure, then a line break, then
            // its label.
            tvConsultations.text = highlightNumbers(item.leftAddition)
            tvExperience.text = highlightNumbers(item.rightAddition)

            tvQuote.setText(item.quote)
            tvQuoteAuthor.text = root.context.getString(R.string.explore_botanic_article_quote_author, item.botanicName)

            tvTitle.setText(item.descriptionTitle)
            tvDescription.setText(item.description)

            ivArticle.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_big)
            }
        }

        // Styles the leading part of the text, up to the first divider
        private fun highlightNumbers(text: String): CharSequence {
            // For "12 years\nexperience", indexOf returns 8, so the spans cover "12 years" and the
            // label after the break keeps the view's default style.
            val endIndex = text.indexOf(ADDITIONAL_DIVIDER)
            return SpannableString(text).apply {
                // All three spans share the range 0 to endIndex, and the order they are added in
                // does not change the result.
                setSpan(
                    FontSpan(highlightTypeface),
                    0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(highlightColor),
                    0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(highlightSize),
                    0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        companion object {
            private const val ADDITIONAL_DIVIDER = "\n"
        }
    }

    internal class ConclusionViewHolder(
        private val binding: ItemExploreBotanicalTeamConclusionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BotanicalItemUi.ConclusionUi) = with(binding) {
            tvDescription.setText(item.text)
        }
    }

    companion object {
        /**
         * These values only need to differ from one another within this adapter.
         */
        private const val VIEW_TYPE_DESCRIPTION = 101
        private const val VIEW_TYPE_ARTICLE = 102
        private const val VIEW_TYPE_CONCLUSION = 103
    }

    internal class BotanicalItemUiDiff : DiffUtil.ItemCallback<BotanicalItemUi>() {

        override fun areItemsTheSame(oldItem: BotanicalItemUi, newItem: BotanicalItemUi): Boolean {
            // Matching articles by name makes an edited article with the same botanicName count as
            // one changed row, not a removal plus an insertion.
            return if (oldItem is BotanicalItemUi.ArticleUi && newItem is BotanicalItemUi.ArticleUi) {
                oldItem.botanicName == newItem.botanicName
            } else {
                // Other items are matched by equality, so any change to a description or
                // conclusion counts as a different item.
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: BotanicalItemUi, newItem: BotanicalItemUi): Boolean {
            // Called only after areItemsTheSame is true, so for articles this catches edits to
            // fields other than the name.
            return oldItem == newItem
        }
    }
}
