/*
 * Feature status variant holding the single use case found unsupported.
 */
package feature

import usecase.UseCase

internal data class UnsupportedUseCase(
    val unsupportedUseCase: UseCase
) : FeatureStatus
