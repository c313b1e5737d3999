/*
 * Turns an answer into lowercase words: YES reads as yes or indoors, NO as no or outdoors.
 */
package org.belrelix.wtplant.app.data.model

fun ConsultAnswer.yesOrNo(): String {
    return when (this) { ConsultAnswer.YES -> "yes"; ConsultAnswer.NO -> "no" }
}

fun ConsultAnswer.indoorsOrOurdoors(): String {
    return when (this) { ConsultAnswer.YES -> "indoors"; ConsultAnswer.NO -> "outdoors" }
}
