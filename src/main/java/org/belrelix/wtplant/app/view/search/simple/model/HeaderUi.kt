/*
 * Defines the fixed section headers of the simple search list, each holding its title as a TextUi
 * built from a string resource.
 */
package org.belrelix.wtplant.app.view.search.simple.model

import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Implementing SearchItemUi lets these headers share one item list with the other search entries.
 */
enum class HeaderUi(val title: TextUi) : SearchItemUi {

    TopHot(R.string.top_hot_name.toTextUi()),
    Recents(R.string.recents_name.toTextUi())
}
