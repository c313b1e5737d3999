/*
 * Represents a yes/no consultation answer and renders it as text in one of two wordings.
 */
package org.belrelix.wtplant.app.data.model.consult

enum class ConsultAnswer {
    YES,
    NO
}

/**
 * YES reads as indoors and NO as outdoors.
 */
fun ConsultAnswer.indoorsOrOutdoors(): String = when (this) {
    ConsultAnswer.YES -> "indoors"
    ConsultAnswer.NO -> "outdoors"
}

fun ConsultAnswer.yesOrNo(): String = when (this) {
    ConsultAnswer.YES -> "yes"
    ConsultAnswer.NO -> "no"
}
