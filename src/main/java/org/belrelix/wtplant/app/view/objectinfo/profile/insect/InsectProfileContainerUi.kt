/*
 * Bundles the header, profile and resistant-object item lists that make up one insect profile
 * screen into a single immutable value.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import kotlin.collections.emptyList
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi
import org.belrelix.wtplant.app.view.objectinfo.model.ProfileHeaderUi

/**
 * Every list defaults to empty, so the no-argument constructor gives a container with no items in
 * any section.
 */
data class InsectProfileContainerUi(
    val headerItems: List<ProfileHeaderUi> = emptyList(),
    val profileItems: List<InsectProfileUi> = emptyList(),
    val resistantPlantItems: List<InsectResistantObjectsUi> = emptyList(),
)
