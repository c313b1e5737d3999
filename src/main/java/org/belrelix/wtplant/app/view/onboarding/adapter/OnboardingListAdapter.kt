/*
 * Feeds a RecyclerView of onboarding pages from a list that DiffUtil compares on each update. Each
 * page variant maps to its own view type constant, which picks the layout binding in
 * onCreateViewHolder and the holder whose bind fills title, image and description. The type
 * mapping, holder creation and the cast in onBindViewHolder must stay in step, so a new page
 * variant needs a branch in all three.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingPageType1Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingPageType3Binding

class OnboardingListAdapter : ListAdapter<OnboardingPageUi, RecyclerView.ViewHolder>(OnboardingPageUiDiff()) {

    override fun getItemViewType(position: Int): Int {
        // The when must cover every variant, so a new one fails to compile here until it gets a
        // view type; a Type3 item yields 3.
        return when (getItem(position)) {
            is OnboardingPageUi.Type1 -> VIEW_TYPE_FEATURE_PAGE_1
            is OnboardingPageUi.Type3 -> VIEW_TYPE_FEATURE_PAGE_3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold only because getItemViewType chose this holder class for the same
        // position; a holder of any other class is left unbound.
        when (holder) {
            is OnboardingPageType1ViewHolder -> holder.bind(item as OnboardingPageUi.Type1)
            is OnboardingPageType3ViewHolder -> holder.bind(item as OnboardingPageUi.Type3)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than the two constants throws instead of building a holder, and
        // inflating with attachToRoot false leaves attaching to RecyclerView.
        return when (viewType) {
            VIEW_TYPE_FEATURE_PAGE_1 -> OnboardingPageType1ViewHolder(
                ListItemOnboardingPageType1Binding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_FEATURE_PAGE_3 -> OnboardingPageType3ViewHolder(
                ListItemOnboardingPageType3Binding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class OnboardingPageType1ViewHolder(
        private val binding: ListItemOnboardingPageType1Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingPageUi.Type1): Unit = with(binding) {
            title.setText(item.title)
            // Type1 images go through the load extension with a cross-fade, while Type3 sets a
            // drawable resource directly.
            image.load(item.image) { withCrossFadeTransition() }
            description.setText(item.description)
        }
    }

    class OnboardingPageType3ViewHolder(
        private val binding: ListItemOnboardingPageType3Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingPageUi.Type3): Unit = with(binding) {
            title.setText(item.title)
            image.setImageResource(item.imageRes)
            description.setText(item.description)
        }
    }

    class OnboardingPageUiDiff : DiffUtil.ItemCallback<OnboardingPageUi>() {

        override fun areItemsTheSame(
            oldItem: OnboardingPageUi,
            newItem: OnboardingPageUi
        ): Boolean {
            // With identity matching, a newly built list of equal but distinct page objects counts
            // as all-new items, so pages are removed and reinserted rather than updated in place.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: OnboardingPageUi,
            newItem: OnboardingPageUi
        ): Boolean {
            // DiffUtil calls this only for pairs that passed areItemsTheSame, so here it compares
            // an object with itself.
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEW_TYPE_FEATURE_PAGE_1 = 1
        private const val VIEW_TYPE_FEATURE_PAGE_3 = 3
    }
}
