/*
 * Orders subscription history records by purchase time, earliest first.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.model.billing.SubsHistoryRecord

class SubsHistoryRecordComparator : Comparator<SubsHistoryRecord> {

    override fun compare(o1: SubsHistoryRecord, o2: SubsHistoryRecord): Int {
        // If a purchaseTime is null, compareValues puts that record first.
        return compareValues(o1.purchaseTime, o2.purchaseTime)
    }
}
