/*
 * Base diff contract for subscription pages. It carries the listener set that routes trial,
 * continue, close and link actions.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import diffadapter.DiffEntry

interface ISubscriptionPageEntry : DiffEntry {
    /**
     * By default no two entries match, so an implementor that keeps these defaults is never
     * treated as the same item.
     */
    override fun isSameEntry(other: DiffEntry): Boolean = false

    override fun isSameContent(other: DiffEntry): Boolean = false

    override fun getDiffPayload(other: DiffEntry): Any? = super.getDiffPayload(other)

    val componentActionListener: IComponentsActionListener

    /**
     * Callbacks the page's controls use. The trial callback receives the new trial state, and the
     * link callback receives a URL.
     */
    interface IComponentsActionListener {
        val btnTrialClickListener: (trialSelected: Boolean) -> Unit
        val btnContinueClickListener: () -> Unit
        val btnCloseClickListener: () -> Unit
        val linkClickListener: (link: String) -> Unit
    }
}
