/*
 * Adds a builder extension that makes a one-time work request run only while a connected network
 * is available.
 */
@file:JvmName("ConnectedNetworkConstraintsKt")

package org.belrelix.wtplant.app.data.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

fun OneTimeWorkRequest.Builder.setConnectedNetworkConstraints() = let {
    setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
}
