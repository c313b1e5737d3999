/*
 * Suspending callable use case that takes an id and returns a Boolean.
 */
package org.belrelix.wtplant.app.data.usecases.consultation

interface ISendNewConsultationUseCase {
    suspend operator fun invoke(id: Long): Boolean
}
