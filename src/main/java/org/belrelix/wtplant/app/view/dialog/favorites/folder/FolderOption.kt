/*
 * Lists the three folder choices offered by the favorites folder dialog.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.folder

enum class FolderOption {
    OUTDOOR, INDOOR, MY_PLANTS
}
