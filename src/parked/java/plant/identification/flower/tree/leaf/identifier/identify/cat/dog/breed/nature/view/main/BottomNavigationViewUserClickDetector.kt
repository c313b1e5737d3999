/*
 * Wraps a BottomNavigationView so its selection listener can tell user taps apart from
 * programmatic selection. The setter records the id before selecting it. The listener compares the
 * incoming item against that id and then clears it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationViewUserClickDetector(
        private val bottomNavigationView: BottomNavigationView
) {

    // Id selected programmatically, so the listener can tell it apart from a user click
    private var latestSelectedItemId: Int? = null

    fun setOnNavigationItemSelectedListener(
            navigationItemListener: (newItem: MenuItem, isUserClick: Boolean) -> Boolean
    ) {
        // isUserClick is false only when the item matches the id most recently set through
        // selectedItemId.
        bottomNavigationView.setOnNavigationItemSelectedListener { newItem ->
            navigationItemListener(
                    newItem,
                    newItem.itemId != latestSelectedItemId
            ).also {
                // Cleared after every callback, so later taps on the same item count as user
                // clicks.
                latestSelectedItemId = null
            }
        }
    }

    var selectedItemId: Int
        get() = bottomNavigationView.selectedItemId
        set(value) {
            // Stored before the view's selection changes, so the listener's comparison already
            // sees it.
            latestSelectedItemId = value
            bottomNavigationView.selectedItemId = value
        }
}
