/*
 * Renders one plant journal record in a RecyclerView row: a tinted container, type icon, header
 * with an optional tappable info icon, timestamp, collapsible note, photo, diagnosis text, pot
 * volume and watering calculation. bind stores the record in a field that the click listeners set
 * up in init read at click time, so callbacks receive the most recently bound record. bind then
 * hands each section to its own helper, most of which set visibility in both branches so a
 * recycled row does not show stale content. The note's collapsed state moves between bindNoteText,
 * the container click listener and bindReadMoreButtonState. bindPetalPosition is separate from
 * bind and picks the visible petal side.
 */
package org.belrelix.wtplant.app.view.plants.journal.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.view.plants.journal.model.JournalItemTypeUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.getWindowWidth
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.widget.ImageCoordinatesSpan

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemJournalRecordBinding

class JournalRecordItemViewHolder(
    private val binding: ItemJournalRecordBinding,
    private val onDeleteItemClicked: (JournalRecordItemUi) -> Unit,
    private val onPhotoClicked: (JournalRecordItemUi) -> Unit,
    private val onInfoIconClicked: (
        position: Int,
        item: JournalRecordItemUi,
        anchor: View,
        x: Int,
        y: Int
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks arriving before that are ignored by the listeners.
     */
    private var item: JournalRecordItemUi? = null
    /**
     * Built once per holder on first use; mutate keeps the tint from leaking into other users of
     * the same drawable resource, and setBounds gives it a 16dp square size because a drawable's
     * bounds start out empty.
     */
    private val imageSpan by lazy(LazyThreadSafetyMode.NONE) {
        ImageCoordinatesSpan(
            checkNotNull(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_info_white)).mutate()
                .apply {
                    setTint(binding.root.context.getColor(R.color.journal_note))
                    val size = getDp(16f).roundToInt()
                    setBounds(0, 0, size, size)
                }
        )
    }

    init {
        binding.removeIcon.setOnClickListener { item?.let { onDeleteItemClicked(it) } }
        binding.photo.setOnClickListener { item?.let { onPhotoClicked(it) } }
        // isCollapsed is read before toggling, so !isCollapsed is the new state: a collapsed note
        // expands and the button switches to "read less".
        binding.recordContainer.setOnClickListener {
            if (binding.noteText.isVisible) {
                val isCollapsed = binding.noteText.isCollapsed
                binding.noteText.toggleCollapsedState()
                bindReadMoreButtonState(!isCollapsed)
            }
        }
    }


    fun bind(item: JournalRecordItemUi) {
        this.item = item
        val type = item.type
        binding.apply {
            recordContainer.backgroundTintList = ColorStateList.valueOf(
                itemView.context.getColor(type.colorRes)
            )
            typeImage.setImageResource(type.iconRes)
            snoozeImage.isVisible = item.isSnoozed
            typeHeader.setText(item.titleText)
            // Must run after setText on the line above, because the icon is appended to whatever
            // text the header currently holds.
            if (item.hasInfoIcon) {
                typeHeader.makeTextWithIcon()
            }
            timestamp.setText(item.timestampFormatted)

            bindNoteText(item)
            bindPhoto(item)
            bindDiagnoseStatus(item)
            bindPotMeterVolume(item)
            bindWaterCalculation(item)
        }
    }

    private fun bindDiagnoseStatus(item: JournalRecordItemUi) {
        binding.apply {
            val text = item.diagnoseStatus
            if (text != null) {
                diagnoseStatus.setText(text.text)
                diagnoseStatus.setTextColor(
                    when {
                        text.isHealthy -> root.context.getColor(R.color.object_info_diagnose_healthy)
                        else -> root.context.getColor(R.color.object_info_diagnose_sick)
                    }
                )
                diagnoseStatus.isVisible = true
            } else {
                diagnoseStatus.isVisible = false
            }
        }
    }

    private fun bindNoteText(item: JournalRecordItemUi) {
        binding.apply {
            val noteTextStr = item.noteText?.let { text ->
                text.toCharSequence(root.context)
            }

            // A note is shown only for NOTE or SPECIAL records whose note text is non-null; every
            // other case hides both the note and its button.
            if ((item.type == JournalItemTypeUi.NOTE || item.type == JournalItemTypeUi.SPECIAL)
                && noteTextStr != null
            ) {
                noteText.isVisible = true
                // Before the first layout pass the width is unknown, so measure against the window width
                val cachedWidth = if(noteText.width == 0) {
                    // Measures the whole row at the exact window width and unbounded height to get
                    // a usable note width; the context must be an Activity for the cast to
                    // succeed.
                    root.measure(
                        View.MeasureSpec.makeMeasureSpec((root.context as Activity).getWindowWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    noteText.measuredWidth
                } else {
                    noteText.width
                }
                // Each bind starts the note collapsed, which matches the
                // bindReadMoreButtonState(true) call below.
                noteText.setCollapsedState(true, false)
                // The read-more button appears only when the text would be ellipsized at the
                // measured width; short notes hide it.
                val isEnoughTextWidthToCollapse = noteText.willTextBeEllipsized(cachedWidth, noteTextStr)
                if (isEnoughTextWidthToCollapse) {
                    noteReadMore.isVisible = true
                } else {
                    noteReadMore.isVisible = false
                }
                noteText.text = noteTextStr
                bindReadMoreButtonState(true)
            } else {
                noteText.isVisible = false
                noteReadMore.isVisible = false
            }
        }
    }

    private fun bindPhoto(item: JournalRecordItemUi) {
        binding.apply {
            val photoImage = item.photoImage
            if (photoImage != null) {
                // Width and height both come from the type's photoSizeRes, so the photo is always
                // square.
                photo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = photo.context.resources.getDimensionPixelSize(item.type.photoSizeRes)
                    height = photo.context.resources.getDimensionPixelSize(item.type.photoSizeRes)
                }
                photo.isVisible = true
                photo.loadOrMakeGone(
                    image = photoImage,
                    builder = {
                        placeholder(R.drawable.item_bg_plant_placeholder_big)
                            .centerCrop()
                    }
                )
            } else {
                // Clears the previous image so a recycled row cannot flash an earlier record's
                // photo.
                photo.setImageDrawable(null)
                photo.isVisible = false
            }
        }
    }

    private fun bindPotMeterVolume(item: JournalRecordItemUi) {
        binding.apply {
            // NoText hides the view; TextResFormatted fills it and shows it.
            if (item.potMeterVolume is TextUi.NoText) {
                potMeterVolume.isVisible = false
            } else if (item.potMeterVolume is TextUi.TextResFormatted) {
                potMeterVolume.setText(item.potMeterVolume)
                potMeterVolume.isVisible = true
            }
        }
    }

    private fun bindWaterCalculation(item: JournalRecordItemUi) {
        binding.apply {
            val waterCalcInfo = item.waterCalculationInfo
            if (waterCalcInfo != null) {
                wateringGroup.isVisible = true
                waterCalculationDescription.setText(waterCalcInfo.description)
                wateringFrequencyValue.setText(waterCalcInfo.repeatInterval)
                wateringAmountValue.setText(waterCalcInfo.waterAmount)
            } else {
                wateringGroup.isVisible = false
            }
        }
    }

    /**
     * true shows "read more" with a down arrow; false shows "read less" with an up arrow.
     */
    private fun bindReadMoreButtonState(isCollapsed: Boolean) {
        binding.apply {
            if (isCollapsed) {
                noteReadMore.setText(R.string.reminders_tip_read_more)
                noteReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_read_more, 0)
            } else {
                noteReadMore.setText(R.string.reminders_tip_read_less)
                noteReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_read_less, 0)
            }
        }
    }

    /**
     * Exactly one petal is visible; INVISIBLE rather than GONE keeps the hidden petal's space in
     * the layout. For example, true shows the left petal and hides the right one.
     */
    fun bindPetalPosition(isPetalLeft: Boolean) {
        binding.apply {
            petalLeft.visibility = if(isPetalLeft.not()) View.INVISIBLE else View.VISIBLE
            petalRight.visibility = if(isPetalLeft) View.INVISIBLE else View.VISIBLE
        }
    }

    // Appends a clickable info icon after the current text
    private fun TextView.makeTextWithIcon() {
        // this.text still holds the original text here, because it is not reassigned until the
        // end. For "Water" (length 5) the result is "Water  -" (length 8), and both spans cover
        // index 7 to 8, the "-" character that the icon draws over, after a two-space gap.
        val text = SpannableString("${this.text}$IMAGE_ADDITIONAL")
        text.setSpan(
            imageSpan,
            this.text.length + IMAGE_START,
            this.text.length + IMAGE_END,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // A ClickableSpan over the same range makes the icon the only tappable part of the header.
        text.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Read at click time; RecyclerView reports NO_POSITION (-1) if the holder is
                    // no longer bound to an adapter position.
                    val position = bindingAdapterPosition
                    // Shifts the span's x offset left by half the widget width: offsetX 300 with a
                    // 400px-wide header gives 100.
                    val xOnClick = imageSpan.offsetX - widget.width * 0.5f
                    val yOnClick = imageSpan.offsetY
                    item?.let { onInfoIconClicked(position, it, widget, xOnClick.roundToInt(), yOnClick) }
                }
            },
            this.text.length + IMAGE_START,
            this.text.length + IMAGE_END,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = text
        // Without LinkMovementMethod, ClickableSpan never receives touch events.
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        /**
         * IMAGE_START and IMAGE_END are indexes into this string, so changing it requires updating
         * both.
         */
        private const val IMAGE_ADDITIONAL = "  -"
        private const val IMAGE_START = 2
        private const val IMAGE_END = 3
    }
}
