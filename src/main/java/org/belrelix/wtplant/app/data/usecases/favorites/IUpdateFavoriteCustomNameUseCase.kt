/*
 * Contract for renaming a favorite; a null name is allowed.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

interface IUpdateFavoriteCustomNameUseCase {
    suspend operator fun invoke(id: Long, customName: String?): Boolean
}
