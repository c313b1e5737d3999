/*
 * Declares lookup of a localized text by its ResTextName key.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.model.ResTextName

interface IResourcesLocalDataSource {
    fun getResourceText(name: ResTextName): String
}
