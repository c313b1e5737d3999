/*
 * Registers Koin factory definitions that bind each use-case interface to its implementation.
 * useCasesModuleDependencies is the entry point: it runs useCasesModuleDependenciesLight first,
 * then registers every binding, mostly through private functions whose (Scope, ParametersHolder)
 * signature matches a Koin definition. Each of those functions ignores its parameters and fills
 * the constructor by calling scope.get() per argument, so repositories, data sources and mappers
 * must be defined in a module loaded into the same Koin application, or resolution fails the first
 * time the use case is requested. Several reminder use cases are built from other use cases bound
 * here, so resolving one can build a chain of them.
 */
package org.belrelix.wtplant.app.di.domain

import org.belrelix.wtplant.app.data.usecases.auth.AuthenticateUserUseCase
import org.belrelix.wtplant.app.data.usecases.auth.IAuthenticateUserUseCase
import org.belrelix.wtplant.app.data.usecases.bookmarks.ISyncBookmarksUseCase
import org.belrelix.wtplant.app.data.usecases.bookmarks.SyncBookmarksUseCase
import org.belrelix.wtplant.app.data.usecases.capi.CapiPurchaseEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.CapiSubmitApplicationEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.CapiSubscribeEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiPurchaseEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubmitApplicationEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubscribeEventUseCase
import org.belrelix.wtplant.app.data.usecases.consultation.ISendNewConsultationUseCase
import org.belrelix.wtplant.app.data.usecases.consultation.SendNewConsultationUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.AddRemoteFavoriteUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IAddRemoteFavoriteUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IRemoveMarkedFavoritePlantUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.ISyncFavoritePlantsUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteCustomNameUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteFolderUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.RemoveMarkedFavoritePlantUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.SyncFavoritePlantsUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.UpdateFavoriteCustomNameUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.UpdateFavoriteFolderUseCase
import org.belrelix.wtplant.app.data.usecases.plants.IPotSizeCalculationUseCase
import org.belrelix.wtplant.app.data.usecases.plants.PotSizeCalculationUseCase
import org.belrelix.wtplant.app.data.usecases.profile.IUpdateProfileUseCase
import org.belrelix.wtplant.app.data.usecases.profile.UpdateProfileUseCase
import org.belrelix.wtplant.app.data.usecases.pushtoken.IUpdatePushNotificationsTokenUseCase
import org.belrelix.wtplant.app.data.usecases.pushtoken.UpdatePushNotificationsTokenUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CalculateDoneReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CalculateNextRemindTimeUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CalculateRemindersInVacationPeriodUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CheckPastRemindersAsDoneUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.CreateOrUpdateRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.DeleteRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateDoneReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateNextRemindTimeUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateRemindersInVacationPeriodUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICheckPastRemindersAsDoneUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICreateOrUpdateRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.IDeleteRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.RefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ISyncRemindersUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.SyncRemindersUseCase
import org.belrelix.wtplant.app.data.usecases.search.ISplitSearchItemsNamesUseCase
import org.belrelix.wtplant.app.data.usecases.search.SplitSearchItemsNamesUseCase
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.data.usecases.share.SharePlantInfoUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Called on a Koin Module receiver, so it can run inside a module { } block. Registration order
 * does not matter for dependencies between entries, because Koin looks definitions up only when an
 * instance is requested, not while they are declared.
 */
fun Module.useCasesModuleDependencies() {
    // As written, the light variant returns Unit and declares nothing, so every binding comes from
    // the lines below it.
    useCasesModuleDependenciesLight()

    // factory creates a new instance on every get() or inject(), so no use case here is shared
    // between callers. Passing a function reference works because a plain (Scope,
    // ParametersHolder) -> T function is accepted where Koin expects its Scope.(ParametersHolder)
    // -> T definition type.
    factory<IAuthenticateUserUseCase>(definition = ::authenticateUserFactory)

    factory<ISyncFavoritePlantsUseCase>(definition = ::syncFavoritePlantsFactory)
    factory<IRemoveMarkedFavoritePlantUseCase>(definition = ::removeMarkedFavoritePlantFactory)
    factory<IUpdateFavoriteCustomNameUseCase>(definition = ::updateFavoriteCustomNameFactory)
    factory<IUpdateFavoriteFolderUseCase>(definition = ::updateFavoriteFolderFactory)
    factory<IAddRemoteFavoriteUseCase>(definition = ::addRemoteFavoriteFactory)

    factory<ISharePlantInfoUseCase>(definition = ::sharePlantInfoFactory)

    factory<ISyncBookmarksUseCase>(definition = ::syncBookmarksFactory)

    factory<ISyncRemindersUseCase>(definition = ::syncRemindersFactory)
    factory<ICreateOrUpdateRemoteReminderUseCase>(definition = ::createOrUpdateRemoteReminderFactory)
    factory<ICalculateNextRemindTimeUseCase>(definition = ::calculateNextRemindTimeFactory)
    factory<ICalculateReminderPreviousActionDaysUseCase>(definition = ::calculateReminderPreviousActionDaysFactory)
    // The done-reminder use case is built from the two calculators registered on the two lines
    // above, resolved through this same module.
    factory<ICalculateDoneReminderUseCase>(definition = ::calculateDoneReminderFactory)
    // Resolving this builds a chain. It gets a previous-action-days calculator, plus a
    // done-reminder use case that has its own fresh calculators. Because every entry is a factory,
    // no calculator instance is shared between the two.
    factory<ICheckPastRemindersAsDoneUseCase>(definition = ::checkPastRemindersAsDoneFactory)
    factory<IDeleteRemoteReminderUseCase>(definition = ::deleteRemoteReminderFactory)
    factory<ICalculateRemindersInVacationPeriodUseCase>(definition = ::calculateRemindersInVacationPeriodFactory)
    // A lambda is used here instead of a function reference because it needs androidContext().
    // That call only succeeds if the Koin application was started with an Android context, and
    // otherwise it throws when this use case is resolved. The single get() is resolved by the
    // constructor's second parameter type.
    factory<IRefreshRemindersWidgetsUseCase> { RefreshRemindersWidgetsUseCase(androidContext(), get()) }

    factory<ICapiSubmitApplicationEventUseCase>(definition = ::capiSubmitApplicationEventFactory)
    factory<ICapiSubscribeEventUseCase>(definition = ::capiSubscribeEventFactory)
    factory<ICapiPurchaseEventUseCase>(definition = ::capiPurchaseEventFactory)

    factory<ISendNewConsultationUseCase>(definition = ::sendNewConsultationFactory)

    factory<IUpdateProfileUseCase>(definition = ::updateProfileFactory)
    factory<ISplitSearchItemsNamesUseCase>(definition = ::splitSearchItemsNamesFactory)
    factory<IUpdatePushNotificationsTokenUseCase>(definition = ::updatePushNotificationsTokenFactory)

    factory<IPotSizeCalculationUseCase>(definition = ::potSizeCalculationFactory)
}

/**
 * An expression body returning Unit, so calling it has no effect on the module.
 */
fun Module.useCasesModuleDependenciesLight() = Unit

/**
 * The parameters argument is never read by any factory in this file. It exists only so the
 * function fits Koin's definition signature, which means values passed with parametersOf are
 * ignored.
 */
private fun authenticateUserFactory(scope: Scope, parameters: ParametersHolder): IAuthenticateUserUseCase {
    // Named arguments bind by constructor parameter name, and each scope.get() infers its
    // requested type from that parameter. Renaming or retyping a constructor parameter therefore
    // shows up here at compile time or as a missing definition at runtime.
    return AuthenticateUserUseCase(
        authRepository = scope.get(),
        userSubsInteractor = scope.get(),
        contentInteractor = scope.get(),
        weatherInteractor = scope.get()
    )
}

private fun syncFavoritePlantsFactory(scope: Scope, parameters: ParametersHolder): ISyncFavoritePlantsUseCase {
    // If any of the four dependencies has no definition, the whole construction fails, and no
    // partially built instance is returned.
    return SyncFavoritePlantsUseCase(
        favoriteRepository = scope.get(),
        imagesRepository = scope.get(),
        reminderRepository = scope.get(),
        journalRecordsRepository = scope.get()
    )
}

private fun calculateNextRemindTimeFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICalculateNextRemindTimeUseCase {
    // There are no dependencies, but being a factory, each resolution still allocates a new
    // calculator.
    return CalculateNextRemindTimeUseCase()
}

private fun calculateReminderPreviousActionDaysFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICalculateReminderPreviousActionDaysUseCase {
    return CalculateReminderPreviousActionDaysUseCase()
}

private fun calculateDoneReminderFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICalculateDoneReminderUseCase {
    // Both arguments are interfaces bound in useCasesModuleDependencies, so this use case depends
    // on those two registrations being present.
    return CalculateDoneReminderUseCase(
        calculateNextRemindTimeUseCase = scope.get(),
        calculateReminderPreviousActionDaysUseCase = scope.get()
    )
}

private fun checkPastRemindersAsDoneFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICheckPastRemindersAsDoneUseCase {
    // This mixes two repositories with two use cases from this file. The
    // calculateDoneReminderUseCase it receives is itself built with new calculator instances, as
    // set up in calculateDoneReminderFactory.
    return CheckPastRemindersAsDoneUseCase(
        remindersRepository = scope.get(),
        calculateReminderPreviousActionDaysUseCase = scope.get(),
        calculateDoneReminderUseCase = scope.get(),
        notificationsLogRepository = scope.get()
    )
}

private fun deleteRemoteReminderFactory(
    scope: Scope,
    parameters: ParametersHolder,
): IDeleteRemoteReminderUseCase {
    // This needs only the reminders repository, resolved by type from the scope.
    return DeleteRemoteReminderUseCase(remindersRepository = scope.get())
}

private fun calculateRemindersInVacationPeriodFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICalculateRemindersInVacationPeriodUseCase {
    // Like the other calculators, it takes no constructor arguments and needs nothing from the
    // scope.
    return CalculateRemindersInVacationPeriodUseCase()
}


/**
 * The three capi factories take the same two dependencies, so a change to one repository or
 * Json binding affects all of them.
 */
private fun capiSubmitApplicationEventFactory(
    scope: Scope,
    parameters: ParametersHolder
): ICapiSubmitApplicationEventUseCase {
    return CapiSubmitApplicationEventUseCase(
        capiRepository = scope.get(),
        jsonMapper = scope.get()
    )
}

private fun capiSubscribeEventFactory(scope: Scope, parameters: ParametersHolder): ICapiSubscribeEventUseCase {
    return CapiSubscribeEventUseCase(
        capiRepository = scope.get(),
        jsonMapper = scope.get()
    )
}

private fun capiPurchaseEventFactory(scope: Scope, parameters: ParametersHolder): ICapiPurchaseEventUseCase {
    return CapiPurchaseEventUseCase(
        capiRepository = scope.get(),
        jsonMapper = scope.get()
    )
}

private fun removeMarkedFavoritePlantFactory(scope: Scope, parameters: ParametersHolder): IRemoveMarkedFavoritePlantUseCase {
    // Each of the four repositories is resolved separately through scope.get(). Whether they are
    // shared with other use cases depends on how those repositories are registered, not on this
    // factory.
    return RemoveMarkedFavoritePlantUseCase(
        favoriteRepository = scope.get(),
        imagesRepository = scope.get(),
        remindersRepository = scope.get(),
        journalRecordsRepository = scope.get()
    )
}

private fun sendNewConsultationFactory(scope: Scope, parameters: ParametersHolder): ISendNewConsultationUseCase {
    // The four collaborators are resolved in argument order. The first one without a definition
    // stops construction with Koin's resolution error.
    return SendNewConsultationUseCase(
        newConsultationLocalDataSource = scope.get(),
        newConsultationRemoteDataSource = scope.get(),
        imagesRepository = scope.get(),
        imageCropUtils = scope.get()
    )
}

private fun updateProfileFactory(scope: Scope, parameters: ParametersHolder): IUpdateProfileUseCase {
    // As in the other factories, all four arguments come from the scope by type, and nothing is
    // taken from parameters.
    return UpdateProfileUseCase(
        authRemoteDataSource = scope.get(),
        userLocalDataSource = scope.get(),
        bitmapLoader = scope.get(),
        filesLocalDataSource = scope.get()
    )
}

private fun splitSearchItemsNamesFactory(scope: Scope, parameters: ParametersHolder): ISplitSearchItemsNamesUseCase {
    // This has no dependencies, so resolving it never touches the scope.
    return SplitSearchItemsNamesUseCase()
}

private fun updatePushNotificationsTokenFactory(
    scope: Scope,
    parameters: ParametersHolder
): IUpdatePushNotificationsTokenUseCase {
    // The token repository is the only dependency, resolved by type when the use case is
    // requested.
    return UpdatePushNotificationsTokenUseCase(pushNotificationsTokenRepository = scope.get())
}

private fun potSizeCalculationFactory(scope: Scope, parameters: ParametersHolder): IPotSizeCalculationUseCase {
    // The device-info repository is resolved at construction, so a missing definition surfaces
    // when this use case is first requested, not at startup.
    return PotSizeCalculationUseCase(deviceInfoRepository = scope.get())
}

private fun updateFavoriteCustomNameFactory(
    scope: Scope,
    parameters: ParametersHolder
): IUpdateFavoriteCustomNameUseCase {
    // This and the next two factories each take only the favorites repository, through the
    // constructor parameter favoritesRepository.
    return UpdateFavoriteCustomNameUseCase(favoritesRepository = scope.get())
}

private fun updateFavoriteFolderFactory(
    scope: Scope,
    parameters: ParametersHolder
): IUpdateFavoriteFolderUseCase {
    return UpdateFavoriteFolderUseCase(favoritesRepository = scope.get())
}

private fun addRemoteFavoriteFactory(
    scope: Scope,
    parameters: ParametersHolder
): IAddRemoteFavoriteUseCase {
    return AddRemoteFavoriteUseCase(favoritesRepository = scope.get())
}

private fun sharePlantInfoFactory(
    scope: Scope,
    parameters: ParametersHolder
): ISharePlantInfoUseCase {
    // The single dependency is passed by the parameter name objectRepository and resolved by its
    // declared type.
    return SharePlantInfoUseCase(objectRepository = scope.get())
}

private fun syncBookmarksFactory(
    scope: Scope,
    parameters: ParametersHolder
): ISyncBookmarksUseCase {
    // The content repository is the only dependency, taken from the scope like all the others.
    return SyncBookmarksUseCase(contentRepository = scope.get())
}

/**
 * This uses an expression body instead of a block with return. The behaviour is the same as the
 * other factories: a new instance on each resolution. The trailing comma after the last argument
 * has no effect.
 */
private fun syncRemindersFactory(
    scope: Scope,
    parameters: ParametersHolder
): ISyncRemindersUseCase =
    SyncRemindersUseCase(
        remindersRepository = scope.get(),
        favoritesRepository = scope.get(),
        remindersPrefsDataSource = scope.get(),
    )

/**
 * This has the same expression-body form as syncRemindersFactory, with a single repository
 * dependency resolved by type.
 */
private fun createOrUpdateRemoteReminderFactory(
    scope: Scope,
    parameters: ParametersHolder,
): ICreateOrUpdateRemoteReminderUseCase =
    CreateOrUpdateRemoteReminderUseCase(remindersRepository = scope.get())
