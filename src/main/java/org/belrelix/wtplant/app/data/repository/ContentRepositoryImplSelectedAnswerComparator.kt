/*
 * Orders survey answers so that the one matching selectedAnswerId comes first.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent

private class ContentRepositoryImplSelectedAnswerComparator(
    private val content: SurveyContent
) : Comparator<SurveyContent.Answer> {
    /**
     * Comparing o2's match before o1's puts true ahead of false; non-selected answers compare
     * equal and keep their order in a stable sort.
     */
    override fun compare(o1: SurveyContent.Answer, o2: SurveyContent.Answer): Int =
        (o2.answerId == content.selectedAnswerId).compareTo(o1.answerId == content.selectedAnswerId)
}
