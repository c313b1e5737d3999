/*
 * Supported languages, each with a base language, a locale-style code and a hyphenated tag, plus
 * lookup from a Locale.
 */
package org.belrelix.wtplant.app.data.model

import java.util.Locale

enum class Lang(
    val lang: String,
    val code: String = lang,
    val tag: String = lang,
) {
    EN("en"),
    ES("es"),
    DE("de"),
    PT("pt"),
    IT("it"),
    FR("fr"),
    JA("ja"),
    ZH_CN(lang = "zh", code = "zh_cn", tag = "zh-cn"),
    ZH_TW(lang = "zh", code = "zh_tw", tag = "zh-tw"),
    ;

    companion object {
        fun fromLocale(locale: Locale): Lang? {
            val localeString = locale.toString()
            val language = locale.language

            // Code matches are tried first, so the locale string "zh_TW" picks ZH_TW. A bare "zh"
            // matches no code, falls back to lang and returns ZH_CN, the first zh entry. If
            // neither matches, the result is null.
            return entries.find {
                localeString.contains(it.code, ignoreCase = true)
            } ?: entries.find {
                language == it.lang
            }
        }
    }
}
