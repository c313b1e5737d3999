/*
 * Keeps an in-memory list of names loaded per language from a local data source and returns a
 * random one that differs from the caller's current name when possible. getRandomName returns null
 * until loadRandomNames has filled the list.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.favorites.name.IFavoriteRandomNamesLocalDataSource
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.repository.IFavoritePlantRandomNamesRepository
import kotlin.random.Random

internal class FavoritePlantRandomNamesRepositoryImpl(
    private val favoriteRandomNamesLocalDataSource: IFavoriteRandomNamesLocalDataSource,
) : IFavoritePlantRandomNamesRepository {

    private val randomNames: ArrayList<String> = arrayListOf()

    override fun getRandomName(currentName: String?): String? {

        if (randomNames.isEmpty())
            return null

        // A blank or unlisted current name gives a null index, so the pick falls back to any name
        // in the list.
        val currentNameIndex = currentName
            ?.takeIf { it.isNotBlank() }
            ?.let { randomNames.indexOf(it) }
            ?.takeIf { it >= 0 }

        // Pick among the other names by skipping over the current one
        return currentNameIndex?.takeIf { randomNames.size > 1 }?.let {
            val randomInt = Random.nextInt(randomNames.size - 1)
            // For example, with four names and the current one at index 1, nextInt(3) gives 0 to
            // 2; 0 stays as it is and 1 or 2 shift up to 2 or 3, so index 1 is never picked.
            randomNames[randomInt.let { rawIndex -> if (rawIndex < it) rawIndex else rawIndex + 1 }]
        } ?: randomNames[Random.nextInt(randomNames.size)]
    }

    override suspend fun loadRandomNames(lang: Lang) {
        randomNames.clear()
        randomNames.addAll(favoriteRandomNamesLocalDataSource.getRandomNames(lang))
    }

}
