/*
 * Contract for updating profile name, email and avatar; returns success.
 */
package org.belrelix.wtplant.app.data.usecases.profile

interface IUpdateProfileUseCase {
    suspend operator fun invoke(name: String?, email: String?, avatarUri: String?): Boolean
}
