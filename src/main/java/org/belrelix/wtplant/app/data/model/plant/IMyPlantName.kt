package org.belrelix.wtplant.app.data.model.plant

import org.belrelix.wtplant.app.data.model.DynamicData

/**
 * What a plant's display name is built from: the user's name, else the object's dynamic data.
 */
interface IMyPlantName {
    val customName: String?
    val dynamicData: DynamicData?

    /** The user's name for the plant, else the object's display name; null when neither is known. */
    val plantName: String?
        get() = customName?.takeIf { it.isNotBlank() } ?: dynamicData?.dynamicNameWithBotanical
}
