/*
 * Base type of every guide list row; nestingPadding lies outside the data constructors, so equals
 * ignores it and copy resets it to 0.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

sealed class IGuideItemUi {
    open var nestingPadding: Int = 0
}
