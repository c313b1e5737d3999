/*
 * Loads random names for a language with a suspend call and hands one out synchronously, which may
 * be null.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.Lang

interface IFavoritePlantRandomNamesRepository {

    suspend fun loadRandomNames(lang: Lang)
    fun getRandomName(currentName: String? = null): String?
}
