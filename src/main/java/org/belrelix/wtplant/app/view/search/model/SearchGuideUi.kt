/*
 * Fixes the look of each search guide card as resource-backed UI values: its title string, its
 * icon and its background.
 */
package org.belrelix.wtplant.app.view.search.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * isNew defaults to false, and no constant below overrides it, so every guide reads false. The
 * background is either a drawable or a plain colour resource, so code that reads it meets two
 * kinds of value.
 */
enum class SearchGuideUi(
    val title: TextUi,
    val image: ImageUi,
    val background: BgColorUi,
    val isNew: Boolean = false
) {
    /**
     * This declaration order sets ordinal and entries order, and it differs from the branch order
     * in toModelUi.
     */
    SUCCULENTS(
        title = TextUi.TextId(R.string.search_collection_succulents),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_succulents),
        background = BgColorUi.Drawable(R.drawable.bg_search_collection_foliage),
    ),
    /**
     * Guides with a plain colour background share two colour resources, search_collection_bg_1 and
     * search_collection_bg_2.
     */
    FLOWERING(
        title = TextUi.TextId(R.string.search_collection_flowering),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_flowering),
        background = BgColorUi.Color(R.color.search_collection_bg_1),
    ),
    FOLIAGE(
        title = TextUi.TextId(R.string.search_collection_foliage),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_foliage),
        background = BgColorUi.Drawable(R.drawable.bg_search_collection_foliage),
    ),
    TREES(
        title = TextUi.TextId(R.string.search_collection_trees),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_trees),
        background = BgColorUi.Color(R.color.search_collection_bg_1),
    ),
    SHRUBS(
        title = TextUi.TextId(R.string.search_collection_shrubs),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_shrubs),
        background = BgColorUi.Color(R.color.search_collection_bg_2),
    ),
    VEGETABLES(
        title = TextUi.TextId(R.string.search_collection_vegetables),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_vegetables),
        background = BgColorUi.Color(R.color.search_collection_bg_1),
    ),
    HERBS(
        title = TextUi.TextId(R.string.search_collection_herbs),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_herbs),
        background = BgColorUi.Color(R.color.search_collection_bg_2),
    ),
    /**
     * The semicolon ends the constant list, and the enum declares no members of its own after it.
     */
    MUSHROOMS(
        title = TextUi.TextId(R.string.search_collection_mushrooms),
        image = ImageUi.ImageId(R.drawable.ic_search_collection_mushrooms),
        background = BgColorUi.Color(R.color.search_collection_bg_2),
    );
}
