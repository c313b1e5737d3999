/*
 * Shows a list of survey answers, each row with a title, a progress bar and, once answered, a
 * percentage, a description and a nested list of content items. The adapter matches answers by
 * answerId, and getChangePayload picks how much of a row to rebind. An answer that first gets data
 * plays an animated reveal. A change in how many nested items are favorited only resubmits the
 * nested list. Any other change does a full bind. Each view holder owns its own ContentAdapter for
 * the nested items and passes that adapter's clicks, bookmark toggles and animation requests to
 * the callbacks given to the outer adapter.
 */
package org.belrelix.wtplant.app.view.explore.adapters

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreItemUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreSurveyAnswerBinding

class SurveyAnswersAdapter(
    private val onAnswerClicked: (answer: SurveyUi.SurveyAnswer) -> Unit,
    private val onContentItemClicked: (item: ExploreContentItemUi, isTypeFrom: Boolean) -> Unit,
    private val onBookmarkClicked: (item: ExploreContentItemUi) -> Unit,
    private val onPlayBookmarkAnimation: (isAdd: Boolean, targetView: View) -> Unit,
) : ListAdapter<SurveyUi.SurveyAnswer, SurveyAnswersAdapter.AnswerViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    /**
     * Payloads are checked in priority order, so if both markers arrive together in one batched
     * update, the animation wins. An empty payload list, from a plain notify or a diff that
     * returned null, falls through to a full bind.
     */
    override fun onBindViewHolder(
        holder: SurveyAnswersAdapter.AnswerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            payloads.contains(PAYLOAD_ANIMATION) -> holder.startAnimation(item = getItem(position))
            payloads.contains(PAYLOAD_BOOKMARKS) -> holder.invalidateAnswerContent(item = getItem(position))
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = ItemExploreSurveyAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AnswerViewHolder(
            binding = binding,
            onAnswerClicked = onAnswerClicked,
            onContentItemClicked = onContentItemClicked,
            onBookmarkClicked = onBookmarkClicked,
            onPlayBookmarkAnimation = onPlayBookmarkAnimation,
        )
    }

    /**
     * Holds one nested ContentAdapter per row for its whole life, so rebinding a recycled holder
     * only swaps the nested list and never recreates the adapter.
     */
    class AnswerViewHolder(
        private val binding: ItemExploreSurveyAnswerBinding,
        private val onAnswerClicked: (answer: SurveyUi.SurveyAnswer) -> Unit,
        onContentItemClicked: (item: ExploreContentItemUi, isTypeFrom: Boolean) -> Unit,
        onBookmarkClicked: (item: ExploreContentItemUi) -> Unit,
        onPlayBookmarkAnimation: (isAdd: Boolean, targetView: View) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val answerAdapter = ContentAdapter<ExploreItemUi>(
            onContentItemClicked = onContentItemClicked,
            onBookmarkClicked = onBookmarkClicked,
            onPlayBookmarkAnimation = onPlayBookmarkAnimation,
            isContentFromSurvey = true,
        )
        /**
         * Colors are resolved once per holder so that updateColors does no resource lookups. The
         * progress colors are wrapped in ColorStateList because progressTintList takes a state
         * list, not a plain color.
         */
        private val colorTextActive = binding.root.context.getColor(R.color.explore_survey_answer_name)
        private val colorProgressActive = ColorStateList.valueOf(
            binding.root.context.getColor(R.color.explore_survey_answer_progress)
        )
        private val colorTextInactive =
            binding.root.context.getColor(R.color.explore_survey_answer_name_inactive)
        private val colorProgressInactive = ColorStateList.valueOf(
            binding.root.context.getColor(R.color.explore_survey_answer_progress_inactive)
        )

        init {
            binding.rvAnswerContent.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = answerAdapter
            }
        }

        fun bind(item: SurveyUi.SurveyAnswer) {
            with(binding) {
                // The listener is set again on each bind so it captures the item now in this
                // recycled holder and not one bound earlier.
                binding.root.setOnClickListener { onAnswerClicked.invoke(item) }
                tvName.setText(item.title)
                val answerData = item.answerData
                // Unanswered state: the row stays clickable, and the percentage, progress and
                // extra layout are reset so a recycled holder shows nothing left from an answered
                // row. The name color is the same resource as colorTextActive.
                if (answerData == null) {
                    root.isEnabled = true
                    tvName.setTextColor(binding.root.context.getColor(R.color.explore_survey_answer_name))
                    tvPercentage.isVisible = false
                    pbAnswer.progress = 0
                    lytAdditional.isVisible = false
                    return
                } else {
                    // Answered rows are disabled, so clicking them no longer reaches
                    // onAnswerClicked. The extra layout is shown only for the user's own answer.
                    // For percentage 40 the bar is set straight to 40 with no animation.
                    root.isEnabled = false
                    updateColors(binding, answerData.isUserAnswer)
                    updateAnsweredContent(binding, answerData)
                    lytAdditional.isVisible = answerData.isUserAnswer

                    pbAnswer.progress = answerData.percentage

                    return
                }
            }
        }

        fun invalidateAnswerContent(item: SurveyUi.SurveyAnswer) {
            // Unanswered items are ignored. Only the nested list is refreshed, so the bar, texts
            // and visibility stay as they are while favorite marks update.
            val answerData = item.answerData ?: return
            answerAdapter.submitList(answerData.descriptionContent)
        }

        fun startAnimation(item: SurveyUi.SurveyAnswer) {
            val answerData = item.answerData ?: return
            with(binding) {
                // Puts every animated view at its start value: bar at 0, extra layout hidden,
                // description and nested list transparent. This way the reveal starts from a blank
                // row even if the holder showed another state before.
                root.isEnabled = false
                pbAnswer.progress = 0
                lytAdditional.isGone = true
                tvDescription.alpha = 0f
                rvAnswerContent.alpha = 0f

                updateColors(binding, answerData.isUserAnswer)
                updateAnsweredContent(binding, answerData)

                // Colors and texts are already final at this point, so the animation changes only
                // progress, alpha, translation and scale.
                playAnimation(answerData.percentage, answerData.isUserAnswer)
            }
        }

        /**
         * The nested list is submitted even when empty, which clears any items left from an
         * earlier answer, while the RecyclerView is hidden in that case. The percentage is
         * formatted through a string resource, so 65 becomes the resource's text with "65"
         * inserted.
         */
        private fun updateAnsweredContent(
            binding: ItemExploreSurveyAnswerBinding,
            data: SurveyUi.AnswerData
        ) = with(binding) {
            tvDescription.setText(data.description)

            rvAnswerContent.isGone =
                data.descriptionContent.isEmpty()
            answerAdapter.submitList(data.descriptionContent)
            tvPercentage.text = root.context.getString(
                R.string.explore_survey_percentage,
                data.percentage.toString()
            )
            tvPercentage.isVisible = true


        }

        private fun updateColors(
            binding: ItemExploreSurveyAnswerBinding,
            isUserAnswer: Boolean
        ) {
            val colorText = if (isUserAnswer) colorTextActive else colorTextInactive
            val colorProgress = if (isUserAnswer) colorProgressActive else colorProgressInactive

            binding.tvName.setTextColor(colorText)
            binding.pbAnswer.progressTintList = colorProgress
            binding.tvPercentage.setTextColor(colorText)

        }

        /**
         * All parts run together for 500 ms, because a duration set on an AnimatorSet applies to
         * each child. For 65 the bar climbs 0 to 65. The description slides down from -58 dp,
         * scales from 0.9 and fades in only for the user's answer. Otherwise its set is empty, but
         * that row's extra layout is hidden anyway. The nested list fades in in both cases.
         */
        private fun playAnimation(answersPercentage: Int, isUserAnswer: Boolean) {
            val progressAnimator =
                ValueAnimator.ofInt(0, answersPercentage).apply {
                    addUpdateListener { animation ->
                        binding.pbAnswer.progress = (animation.animatedValue) as Int
                    }
                }

            val additionalContentAnimator = AnimatorSet().apply {
                if (isUserAnswer) {
                    playTogether(
                        ObjectAnimator.ofFloat(binding.tvDescription, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(
                            binding.tvDescription,
                            View.TRANSLATION_Y,
                            (-58f).getDp(),
                            0f.getDp()
                        ),
                        ObjectAnimator.ofFloat(binding.tvDescription, View.SCALE_X, 0.9f, 1f),
                        ObjectAnimator.ofFloat(binding.tvDescription, View.SCALE_Y, 0.9f, 1f),
                    )
                }
            }

            val  rvAnimator = ObjectAnimator.ofFloat(binding.rvAnswerContent, View.ALPHA, 0f, 1f)

            AnimatorSet().apply {
                playTogether(progressAnimator, additionalContentAnimator, rvAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The extra layout becomes visible only as the animation starts, so it
                        // appears with the description already at alpha 0 and does not flash at
                        // full opacity.
                        binding.lytAdditional.isVisible = isUserAnswer
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = 500
                start()
            }
        }
    }

    companion object {
        /**
         * These markers are only tested with contains in the payload list, so any distinct values
         * would work.
         */
        private const val PAYLOAD_ANIMATION = "payload_animation"
        private const val PAYLOAD_BOOKMARKS = "payload_bookmarks"
        /**
         * Contents are compared by answerData alone, so a change only in other fields, such as the
         * title, counts as unchanged and does not rebind the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SurveyUi.SurveyAnswer>() {
            override fun areItemsTheSame(
                oldItem: SurveyUi.SurveyAnswer,
                newItem: SurveyUi.SurveyAnswer
            ): Boolean = oldItem.answerId == newItem.answerId

            override fun areContentsTheSame(
                oldItem: SurveyUi.SurveyAnswer,
                newItem: SurveyUi.SurveyAnswer
            ): Boolean = oldItem.answerData == newItem.answerData

            override fun getChangePayload(
                oldItem: SurveyUi.SurveyAnswer,
                newItem: SurveyUi.SurveyAnswer
            ): Any? {
                val oldData = oldItem.answerData
                val newData = newItem.answerData

                // Cases traced: old null, new set gives the animation payload. Both set with
                // favorite counts 2 and 3 gives the bookmarks payload. Both set with equal counts
                // but other changes gives null and a full bind. Old set, new null also gives null
                // and a full bind, which resets the row to unanswered.
                if (oldData == null && oldData != newData) {
                    return PAYLOAD_ANIMATION
                }
                if (oldData != null && newData != null) {
                    return if (oldData.favoritesCount() != newData.favoritesCount()) {
                        PAYLOAD_BOOKMARKS
                    } else null
                }
                return null
            }

            // Counts only nested items that are ExploreContentItemUi and favorited. Other
            // ExploreItemUi types never affect the count, so toggling one of those does not
            // produce the bookmarks payload.
            private fun SurveyUi.AnswerData.favoritesCount(): Int {
                return descriptionContent
                    .count { it is ExploreContentItemUi && it.isInFavorite }
            }
        }
    }
}
