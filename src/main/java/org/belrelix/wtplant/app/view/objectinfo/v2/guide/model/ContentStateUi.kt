/*
 * Models guide content as exactly one of three singleton states.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.model

sealed class ContentStateUi {

    object Loading : ContentStateUi()
    object Loaded : ContentStateUi()
    object SomeError : ContentStateUi()
}
