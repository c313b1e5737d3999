package org.belrelix.wtplant.app.view.support

import d.c_2

class OnBackPressedCallback(val action: () -> Unit): c_2(true) {
  /**
   * Every back press is handed to action.
   */
  override fun handleOnBackPressed() { action() }
}
