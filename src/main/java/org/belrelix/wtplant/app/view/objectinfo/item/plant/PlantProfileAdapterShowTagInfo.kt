/*
 * Implements (TagUi, View) -> Unit and forwards the tag and its anchor view, in that order, to
 * showTagInfo on the held PlantInfoFragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.view.View
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi

internal class PlantProfileAdapterShowTagInfo(
    private val fragment: PlantInfoFragment
) : Function2<TagUi, View, Unit> {
    override fun invoke(tag: TagUi, anchor: View) {
        fragment.showTagInfo(tag, anchor)
    }
}
