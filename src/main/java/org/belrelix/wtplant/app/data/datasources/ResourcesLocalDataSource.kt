/*
 * Turns ResTextName keys into localized strings from the app's Android string resources. Each key
 * maps to one fixed string resource id, and the text is read through the injected Context.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.Context
import org.belrelix.wtplant.app.data.model.ResTextName
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal class ResourcesLocalDataSource(
    private val context: Context,
) : IResourcesLocalDataSource {
    override fun getResourceText(name: ResTextName): String {
        // Some text to localize
        val resId = when (name) {
            // The when has no else branch, so every ResTextName value needs a branch here or the
            // code stops compiling.
            ResTextName.PARAMETER -> R.string.parameter_0
            ResTextName.TEMPERATURE_C -> R.string.guide_temperature_c
            ResTextName.TEMPERATURE_F -> R.string.guide_temperature_f
            ResTextName.REPOTTING_STEP -> R.string.guide_repotting_step
            ResTextName.PESTS -> R.string.guide_p_d_pests_title
            ResTextName.DISEASES -> R.string.guide_p_d_diseases_title
            ResTextName.WATERING_NOT_NEEDED -> R.string.guide_watering_calendar_description_not_needed
            ResTextName.TEMPERATURE_ZONE -> R.string.guide_temperature_zone
            ResTextName.SHARE_TEMPLATE -> R.string.share_template
        }
        // The text comes from the context's current locale configuration.
        return context.resources.getString(resId)
    }
}
