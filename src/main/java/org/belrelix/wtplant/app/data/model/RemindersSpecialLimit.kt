/*
 * Maps integer codes 1, 3 and 5 to limit entries; any other code, such as 2, yields COUNT_1.
 */
package org.belrelix.wtplant.app.data.model

enum class RemindersSpecialLimit(val value: Int) {
    COUNT_1(value = 1),
    COUNT_3(value = 3),
    COUNT_5(value = 5);

    companion object {
        fun fromInt(value: Int): RemindersSpecialLimit = entries.firstOrNull { it.value == value } ?: COUNT_1
    }
}
