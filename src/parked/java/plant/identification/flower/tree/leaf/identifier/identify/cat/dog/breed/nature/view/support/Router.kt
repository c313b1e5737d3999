/*
 * Declares what a screen may ask of its host: navigating with optional arguments and a pop target,
 * going back with results, opening links, showing toasts, sharing, and closing the app.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.os.Bundle
import androidx.annotation.IdRes

interface Router {
    fun navigate(@IdRes action: Int, args: Bundle? = null, @IdRes popUpToId: Int? = null)
    fun back(@IdRes destination: Int? = null): Boolean
    fun backWithResult(result: Bundle)
    fun getResult(@IdRes id: Int): Bundle?
    fun openUrl(url: String)
    fun showToast(message: String)
    fun share(text: String)
    fun closeApp()
}
