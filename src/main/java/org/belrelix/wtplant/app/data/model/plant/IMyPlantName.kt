package org.belrelix.wtplant.app.data.model.plant

import org.belrelix.wtplant.app.data.model.DynamicData

/**
 * What a plant's display name is built from: the user's name, else the object's dynamic data.
 */
interface IMyPlantName {
    val customName: String?
    val dynamicData: DynamicData?
}
