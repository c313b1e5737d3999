/*
 * Serializable survey holding a dated question and a list of answers, each answer an id and title.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Date needs a serializer supplied contextually at runtime.
 */
@Serializable
data class Survey(
    @Contextual
    override val date: Date?,
    val question: String?,
    val answers: List<Answer?>?,
) : ContentCommonData() {

    @Serializable
    data class Answer(
        val answerId: String?,
        val title: String?,
    )
}
