/*
 * Callback that receives restored billing history records as a list.
 */
package org.belrelix.wtplant.billing

interface IHistoryListener {
    fun onHistoryRestored(historyRecords: List<IBilling.HistoryRecord>)
}
