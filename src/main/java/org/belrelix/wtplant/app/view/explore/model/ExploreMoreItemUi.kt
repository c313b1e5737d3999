/*
 * Sealed marker type that groups the entries of the explore-more list.
 */
package org.belrelix.wtplant.app.view.explore.model

sealed interface ExploreMoreItemUi
