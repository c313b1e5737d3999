/*
 * Koin dependency module that binds eight logger interfaces, covering data sources, interactors,
 * use cases, repositories, navigation, auth, network responses and the database, each to a
 * no-argument implementation. Callers ask Koin for the interface type, so an implementation can be
 * swapped here without touching them. The bindings share no state and need no particular order.
 */
package org.belrelix.wtplant.app.di

import org.belrelix.wtplant.api.ResponseErrorLogger
import org.belrelix.wtplant.app.data.datasources.IDataSourceRemoteLogger
import org.belrelix.wtplant.app.data.interactors.IInteractorRemoteLogger
import org.belrelix.wtplant.app.data.repository.IRepositoryRemoteErrorLogger
import org.belrelix.wtplant.app.data.usecases.IUseCaseRemoteLogger
import org.belrelix.wtplant.app.utils.logger.AuthRemoteLoggerImpl
import org.belrelix.wtplant.app.utils.logger.DataSourceRemoteLoggerImpl
import org.belrelix.wtplant.app.utils.logger.DatabaseRemoteLoggerImpl
import org.belrelix.wtplant.app.utils.logger.InteractorRemoteLoggerImpl
import org.belrelix.wtplant.app.utils.logger.NavigationRemoteLoggerImpl
import org.belrelix.wtplant.app.utils.logger.RemoteResponseErrorLoggerImpl
import org.belrelix.wtplant.app.utils.logger.RepositoryRemoteErrorLoggerImpl
import org.belrelix.wtplant.app.utils.logger.UseCaseRemoteLoggerImpl
import org.belrelix.wtplant.app.view.account.IAuthRemoteLogger
import org.belrelix.wtplant.app.view.util.INavigationRemoteLogger
import org.belrelix.wtplant.database.DatabaseRemoteLogger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new Module object. Within the Koin container that
 * loads it, each single is created on first request and the same instance is then reused.
 */
val loggersModule: Module
    get() = module {
        // Data Source
        single<IDataSourceRemoteLogger> { DataSourceRemoteLoggerImpl() }

        // Interactor
        single<IInteractorRemoteLogger> { InteractorRemoteLoggerImpl() }

        // UseCase
        single<IUseCaseRemoteLogger> { UseCaseRemoteLoggerImpl() }

        // Repository-level
        single<IRepositoryRemoteErrorLogger> { RepositoryRemoteErrorLoggerImpl() }

        // Navigation
        single<INavigationRemoteLogger> { NavigationRemoteLoggerImpl() }

        // Auth
        single<IAuthRemoteLogger> { AuthRemoteLoggerImpl() }

        // Base Response
        single<ResponseErrorLogger> { RemoteResponseErrorLoggerImpl() }

        // Database
        single<DatabaseRemoteLogger> { DatabaseRemoteLoggerImpl() }
    }
