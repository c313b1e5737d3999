/*
 * Declares the source of random plant name suggestions for a given language.
 */
package org.belrelix.wtplant.app.data.datasources.local.favorites.name

import org.belrelix.wtplant.app.data.model.Lang

interface IFavoriteRandomNamesLocalDataSource {

    suspend fun getRandomNames(lang: Lang): List<String>
}
