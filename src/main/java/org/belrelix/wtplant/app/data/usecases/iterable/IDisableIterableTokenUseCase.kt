/*
 * Contract for disabling a device token by optional user id and email, returning Result.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

interface IDisableIterableTokenUseCase {
    suspend operator fun invoke(
        userId: String?,
        userEmail: String?,
    ): Result<Unit>
}
