/*
 * Names five consultation questions; each constant's ordinal follows this declaration order.
 */
package org.belrelix.wtplant.app.data.model.consult

enum class ConsultQuestion {
    IS_INDOORS,
    SUNLIGHT,
    FERTILIZERS,
    INSECTS,
    ODOR
}
