/*
 * Declares callbacks for bookmarking and opening explore content items, with a flag marking items
 * that came from a survey.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi

interface IInsectProfileExploreContentActions {
    fun onBookmarkClicked(item: ExploreContentItemUi)
    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean)
}
