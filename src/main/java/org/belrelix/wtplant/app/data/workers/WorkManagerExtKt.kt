/*
 * Adds a builder extension that sets a request's network constraint: by default the work waits for
 * a connected network, and passing false lets it run without one.
 */
@file:JvmName("WorkManagerExtKt")

package org.belrelix.wtplant.app.data.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

fun OneTimeWorkRequest.Builder.setNetworkConstraints(connectedRequired: Boolean = true): OneTimeWorkRequest.Builder =
    setConstraints(
        Constraints.Builder()
            .setRequiredNetworkType(
                when {
                    connectedRequired -> NetworkType.CONNECTED
                    else -> NetworkType.NOT_REQUIRED
                }
            )
            .build()
    )
