/*
 * Defines a suspending lookup of a text string by its ResTextName key.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.ResTextName

interface IResourcesRepository {

    suspend fun getResourceText(name: ResTextName): String
}
