/*
 * The single header entry of the explore-more list, titled by the explore_more string resource.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data object ExploreMoreHeaderUi : ExploreMoreItemUi {
    val title = R.string.explore_more.toTextUi()
}
