/*
 * Contract for a suspend token registration call with no arguments, returning its outcome as
 * Result.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

interface IRegisterIterableTokenUseCase {
    suspend operator fun invoke(): Result<Unit>
}
