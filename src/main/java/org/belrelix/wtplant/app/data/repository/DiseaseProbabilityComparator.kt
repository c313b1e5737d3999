/*
 * Sorts diagnosis disease entries so the most probable comes first, by reversing the operands of a
 * standard comparison.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult

// Orders diseases by probability, highest first.
class DiseaseProbabilityComparator: Comparator<DiagnosingResult.Info.Disease> {
    override fun compare(
        o1: DiagnosingResult.Info.Disease,
        o2: DiagnosingResult.Info.Disease
    ): Int {
        // Passing o2 first flips the order, so 0.9 sorts before 0.4.
        return compareValues(o2.probability, o1.probability)
    }
}
