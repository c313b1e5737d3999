/*
 * Declares the source of the user's subscriptions, paired with a server time that may be null.
 */
package org.belrelix.wtplant.app.data.datasources.remote.subs

import org.belrelix.wtplant.app.data.model.UserSubscription
import java.util.Calendar

interface IUserSubsRemoteDataSource {
    suspend fun getCurrentUserSubscriptions(): Result<Pair<Calendar?, List<UserSubscription>>>
}
