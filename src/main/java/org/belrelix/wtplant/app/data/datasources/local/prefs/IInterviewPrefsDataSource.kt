/*
 * Suspend access to a one-way interview-shown flag and a start time.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import java.time.Instant

interface IInterviewPrefsDataSource {

    suspend fun getInterviewShown(): Boolean

    suspend fun setInterviewWasShown()

    suspend fun getInterviewStartTimestamp(): Instant
}
