package org.belrelix.wtplant.app.utils

/**
 * The common names shown under a plant's title. Without a custom name the first common name is
 * the title, so only the others are listed; with one, every common name is listed. No names give
 * a dash.
 */
fun getCommonNames(commonNames: List<String>, customName: String?): String {
    return when {
        commonNames.isEmpty() -> "-"
        commonNames.size == 1 -> if (customName.isNullOrEmpty()) "-" else commonNames.first()
        customName.isNullOrEmpty() -> commonNames.drop(1).joinToString()
        else -> commonNames.joinToString()
    }
}
