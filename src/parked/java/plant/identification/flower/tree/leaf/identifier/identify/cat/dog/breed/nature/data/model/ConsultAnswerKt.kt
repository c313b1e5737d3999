/*
 * Renders a ConsultAnswer as a lowercase word; each when lists YES and NO without an else branch.
 */
@file:JvmName("ConsultAnswerKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

fun ConsultAnswer.yesOrNo() = when (this) {
    ConsultAnswer.YES -> "yes"
    ConsultAnswer.NO -> "no"
}

fun ConsultAnswer.indoorsOrOurdoors() = when (this) {
    ConsultAnswer.YES -> "indoors"
    ConsultAnswer.NO -> "outdoors"
}
