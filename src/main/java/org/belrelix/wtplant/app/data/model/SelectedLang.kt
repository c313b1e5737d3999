/*
 * Language choice: either User carrying a Lang value, or the valueless Device case.
 */
package org.belrelix.wtplant.app.data.model

sealed class SelectedLang {
    data class User(val lang: Lang) : SelectedLang()
    data object Device : SelectedLang()
}
