/*
 * Callback that HoleView fires when a tap is released inside its target rectangle.
 */
package org.belrelix.wtplant.app.view.tutorial

interface TargetClickListener {

  fun onTargetClicked()
}
