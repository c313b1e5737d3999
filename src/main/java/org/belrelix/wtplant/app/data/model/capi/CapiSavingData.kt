/*
 * Holds saved data as a string, or CapiNoData when there is none.
 */
package org.belrelix.wtplant.app.data.model.capi

sealed class CapiSavingData {
    data object CapiNoData : CapiSavingData()
    data class CapiData(val data: String) : CapiSavingData()
}
