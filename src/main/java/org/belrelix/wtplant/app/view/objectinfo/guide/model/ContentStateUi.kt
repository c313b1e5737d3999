/*
 * Three fixed UI states for guide content: loading, loaded, or error.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

sealed class ContentStateUi {

    data object Loading : ContentStateUi()

    data object Loaded : ContentStateUi()

    data object SomeError : ContentStateUi()
}
