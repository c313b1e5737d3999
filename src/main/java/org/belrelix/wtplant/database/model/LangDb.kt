/*
 * Maps supported languages to locale tags; toString yields the tag and fromString reverses it.
 */
package org.belrelix.wtplant.database.model

enum class LangDb(val value: String) {
    EN(value = "en"),
    DE(value = "de"),
    ES(value = "es"),
    PT(value = "pt"),
    IT(value = "it"),
    FR(value = "fr"),
    JA(value = "ja"),
    ZH_CN(value = "zh-CN"),
    ZH_TW(value = "zh-TW");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Unknown or differently cased tags give null.
         */
        fun fromString(value: String) = entries.find { it.value == value }
    }
}
