/*
 * Supported languages, each serialized under a code that is also kept in value, so code can read
 * it as a plain string.
 */
package org.belrelix.wtplant.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LangData(val value: String) {
    @SerialName("en") EN("en"),
    @SerialName("de") DE("de"),
    /**
     * ES uses "sp" as both serial name and value, not its own constant name.
     */
    @SerialName("sp") ES("sp"),
    @SerialName("pt") PT("pt"),
    @SerialName("it") IT("it"),
    @SerialName("fr") FR("fr"),
    @SerialName("ja") JA("ja"),
    @SerialName("zh-cn") ZH_CN("zh-cn"),
    @SerialName("zh-tw") ZH_TW("zh-tw"),
    ;
}
