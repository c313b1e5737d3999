/*
 * Runs a profile update in the background. The companion builds a work request that carries name,
 * email and avatar URI as input data, and the worker reads them back under the same keys and
 * passes them to the profile use case. The request waits for a connected network before it runs.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.profile.IUpdateProfileUseCase

class UpdateProfileWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateProfileUseCase: IUpdateProfileUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val name = inputData.getString(NAME)
        val email = inputData.getString(EMAIL)
        val avatarUri = inputData.getString(AVATAR_URI)

        // Any field left at its default null when the request was built reads back as null here,
        // so the use case receives null for that field.
        val success = updateProfileUseCase(name, email, avatarUri)
        return when {
            // A false result from the use case fails the work outright; it never asks WorkManager
            // for a retry.
            success -> Result.success()
            else -> Result.failure()
        }
    }

    companion object {
        private const val NAME = "name"
        private const val EMAIL = "email"
        private const val AVATAR_URI = "avatar_uri"

        fun createUpdateProfileWorkRequest(
            name: String? = null,
            email: String? = null,
            avatar: String? = null,
        ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<UpdateProfileWorker>()
            .setInputData(
                workDataOf(
                    NAME to name,
                    EMAIL to email,
                    AVATAR_URI to avatar
                )
            )
            .setNetworkConstraints()
            .build()
    }
}
