/*
 * Holds a guide as an ordered list of guide items of any kind.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

data class DynamicGuideUi(val items: List<IGuideItemUi>)
