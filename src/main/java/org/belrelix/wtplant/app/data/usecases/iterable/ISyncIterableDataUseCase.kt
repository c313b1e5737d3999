/*
 * Contract for a suspend data sync call with no arguments, returning its outcome as Result.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

interface ISyncIterableDataUseCase {
    suspend operator fun invoke(): Result<Unit>
}
