/*
 * Orders survey answers by percent, highest first: passing o2 before o1 to compareValues reverses
 * natural order, so 70 precedes 30.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent

private class ContentRepositoryImplAnswerPercentComparator : Comparator<SurveyContent.Answer> {
    override fun compare(o1: SurveyContent.Answer, o2: SurveyContent.Answer): Int =
        compareValues(o2.percent, o1.percent)
}
