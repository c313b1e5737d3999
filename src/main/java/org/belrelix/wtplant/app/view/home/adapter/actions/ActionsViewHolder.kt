/*
 * Binds the four action buttons on the home actions row (search, identify, diagnose and ask
 * expert) to the matching callbacks of the entry.
 */
package org.belrelix.wtplant.app.view.home.adapter.actions

import android.view.View
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemActionsBinding
import recycler.EntryViewHolder

class ActionsViewHolder(itemView: View) : EntryViewHolder<ActionsEntry>(itemView) {

    private val binding = HomeItemActionsBinding.bind(itemView)

    /**
     * Listeners are reset on every bind. Each one calls the callback of the entry that was bound
     * last, so a recycled holder never keeps an older entry's callbacks.
     */
    override fun bind(entry: ActionsEntry) = with(binding) {
        actionSearch.setOnClickListener { entry.searchClickListener.invoke() }
        actionIdentify.setOnClickListener { entry.identifyClickListener.invoke() }
        actionDiagnose.setOnClickListener { entry.diagnoseClickListener.invoke() }
        actionAskExpert.setOnClickListener { entry.askExpertClickListener.invoke() }
    }
}
