/*
 * Adapts a lambda into an enabled back-press callback that runs it on each back press.
 */
package org.belrelix.wtplant.app.view.support

class OnBackPressedCallback(val action: () -> Unit): androidx.activity.OnBackPressedCallback(true) {
  override fun handleOnBackPressed() { action() }
}
