/*
 * Contract for uploading a favorite by id; true means success.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

interface IAddRemoteFavoriteUseCase {
    suspend operator fun invoke(id: Long): Boolean
}
