package org.belrelix.wtplant.app.di.domain

import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.RefreshRemindersWidgetsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.module.Module

/**
 * The UseCasesModule definition taken out of it, word for word, while its use case stays parked:
 * RefreshRemindersWidgetsUseCase needs the reminders widgets (app.widget), which wait with the
 * widget screens.
 */
fun Module.parkedUseCasesModuleDependencies() {
    factory<IRefreshRemindersWidgetsUseCase>(definition = ::refreshRemindersWidgetsFactory)
}

/**
 * Resolution fails if the Koin application was started without an Android context, because
 * androidContext() reads the context registered at startup.
 */
private fun refreshRemindersWidgetsFactory(
    scope: Scope,
    parameters: ParametersHolder
): IRefreshRemindersWidgetsUseCase {
    // The context comes from Koin's startup registration rather than from the caller, so this use
    // case never receives an Activity passed in through parameters.
    return RefreshRemindersWidgetsUseCase(
        context = scope.androidContext(),
        remindersRepository = scope.get(),
    )
}
