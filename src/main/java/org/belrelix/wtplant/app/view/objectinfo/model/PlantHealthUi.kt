/*
 * Defines the two health outcomes of a plant check. Each constant bundles the texts and colors
 * that a result card needs, so the UI picks a whole style by choosing one value. Because the enum
 * implements PlantProfileUi, a constant can also sit directly among the profile items.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class PlantHealthUi(
    val status: TextUi,
    val description: TextUi,
    val button: TextUi,
    @ColorRes val backgroundColor: Int,
    @ColorRes val statusColor: Int,
    @ColorRes val buttonColor: Int
) : PlantProfileUi {
    HEALTHY(
        status = R.string.object_result_healthy.toTextUi(),
        description = R.string.object_result_healthy_description.toTextUi(),
        button = R.string.object_result_healthy_btn.toTextUi(),
        backgroundColor = R.color.object_result_healthy_bg,
        statusColor = R.color.object_result_healthy_title,
        buttonColor = R.color.object_result_healthy_button
    ),
    /**
     * DISEASED reuses the shared learn_more string for its button, while HEALTHY has a button text
     * of its own.
     */
    DISEASED(
        status = R.string.object_result_not_healthy.toTextUi(),
        description = R.string.object_result_not_healthy_description.toTextUi(),
        button = R.string.learn_more.toTextUi(),
        backgroundColor = R.color.object_result_not_healthy_bg,
        statusColor = R.color.object_result_not_healthy_title,
        buttonColor = R.color.object_result_not_healthy_button
    )
}
