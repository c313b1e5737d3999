package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.data.model.toDomainObjectInfo
import timber.log.Timber

class ObjectInfoRemoteDataSource(
    private val remoteManager: RemoteManager
) : IObjectInfoRemoteDataSource {

    override suspend fun getObjectInfo(ref: String): DataResult<ObjectInfo> {
        val result = remoteManager.getObjectInfo(ref)
        // Logged after the call returns, whatever the result.
        Timber.d("object info for $ref is taken from server")
        return result.map {
            it.toDomainObjectInfo()
        }
    }

}
