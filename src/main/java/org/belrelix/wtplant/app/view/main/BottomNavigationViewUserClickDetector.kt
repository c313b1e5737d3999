package org.belrelix.wtplant.app.view.main

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Tells selections made by the user apart from selections made through setSelectedItemId.
 */
class BottomNavigationViewUserClickDetector(private val bottomNavigationView: BottomNavigationView) {
    // Set while the selection is changed from code, so that the listener can tell it apart from a user click
    private var latestSelectedItemId: Int? = null

    fun getSelectedItemId() = bottomNavigationView.selectedItemId

    fun setOnNavigationItemSelectedListener(listener: (MenuItem, isNewItemClicked: Boolean) -> Boolean) {
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem: MenuItem ->
            val isNewItemClicked = menuItem.itemId != latestSelectedItemId
            // True for a user click (no pending id), or when the reported item differs from the
            // one just set from code.
            val result = listener(menuItem, latestSelectedItemId == null || isNewItemClicked)

            // Cleared after every callback, so the next one counts as a user click.
            latestSelectedItemId = null

            result
        }
    }

    fun setSelectedItemId(value: Int) {
        // Recorded before the assignment, because the assignment fires the listener.
        latestSelectedItemId = value
        bottomNavigationView.selectedItemId = value
    }
}
