package org.belrelix.wtplant.app.view.support

import android.os.Bundle
import androidx.annotation.IdRes

interface Router {
  /**
   * @param destination - action id of destination view
   * @return false if there are no where to return, else true.
   * */
  fun back(@IdRes destination: Int? = null): Boolean
  fun backWithResult(bundle: Bundle)
  fun getResult(@IdRes id: Int): Bundle
  /**
   * args and popUpToId default to null, so an action id alone is enough.
   */
  fun navigate(@IdRes action: Int, args: Bundle? = null, @IdRes popUpToId: Int? = null)
  fun showToast(message: String)
  fun hideApp()
  fun closeApp()
  fun share(text: String)
  fun openUrl(url: String)
}
