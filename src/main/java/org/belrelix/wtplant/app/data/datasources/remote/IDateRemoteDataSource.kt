/*
 * Contract for getting the estimated server time in epoch milliseconds.
 */
package org.belrelix.wtplant.app.data.datasources.remote

interface IDateRemoteDataSource {
    suspend fun getRemoteTimestamp(): Long
}
