/*
 * A fixed set of mode labels. toString returns the raw value, so SYMPTOM prints as "symptomScr".
 */
package org.belrelix.wtplant.app.analytics.model.event

internal enum class ModeResult(val value: String) {
    RESULT("result"),
    CAROUSEL("carousel"),
    HISTORY("history"),
    LIST("list"),
    CARD("card"),

    TAB("tab"),
    SYMPTOM("symptomScr");

    override fun toString(): String = value
}
