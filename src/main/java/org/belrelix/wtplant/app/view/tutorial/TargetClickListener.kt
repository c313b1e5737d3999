package org.belrelix.wtplant.app.view.tutorial

/**
 * Told when the highlighted target of a HoleView is tapped.
 */
interface TargetClickListener {
    fun onTargetClicked()
}
