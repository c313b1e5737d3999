/*
 * Implements IAppInfoRepository by Kotlin interface delegation, forwarding every
 * IAppInfoLocalDataSource member to the injected data source.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.IAppInfoLocalDataSource
import org.belrelix.wtplant.app.repository.IAppInfoRepository

class AppInfoRepositoryImpl(
    private val appInfoLocalDataSource: IAppInfoLocalDataSource,
) : IAppInfoRepository, IAppInfoLocalDataSource by appInfoLocalDataSource
