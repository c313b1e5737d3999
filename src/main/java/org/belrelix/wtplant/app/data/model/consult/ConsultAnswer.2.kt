package org.belrelix.wtplant.app.data.model.consult

/**
 * With no else branch, adding a ConsultAnswer value breaks these mappings' compilation.
 */
fun ConsultAnswer.indoorsOrOutdoors(): String = when (this) {
    ConsultAnswer.YES -> "indoors"
    ConsultAnswer.NO -> "outdoors"
}

fun ConsultAnswer.yesOrNo(): String = when (this) {
    ConsultAnswer.YES -> "yes"
    ConsultAnswer.NO -> "no"
}
