/*
 * Wraps a list of tags as a single plant profile item.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

data class TagsUi(
    val list: List<TagUi>
) : PlantProfileUi
