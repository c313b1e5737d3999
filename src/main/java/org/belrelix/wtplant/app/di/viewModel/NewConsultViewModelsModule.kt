/*
 * Registers, with Koin, the view models for a multi-step consultation flow and a camera capture
 * screen. The diagnosing steps share one NewConsultDataWrapper through a Koin scope named by
 * CONSULT_DATA_SCOPE. The step-one definition creates that scope if it is missing. Steps two to
 * four look it up by name, so the step-one view model must be resolved first. The purchase
 * definition tolerates a missing scope, and the capture view model does not use the scope at all.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.ICameraConsultationTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IDiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.NewConsultDataWrapper
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.di.scope.CloseableScopeWrapper
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultArg
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.ConsultPurchaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.consult.diagnosing.step2.ConsultDiagnosingStep2ViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step3.ConsultDiagnosingStep3ViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step4.ConsultDiagnosingStep4ViewModel
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Scope id that every lookup below must share, so that all steps see the same scope instance and
 * therefore the same NewConsultDataWrapper.
 */
private const val CONSULT_DATA_SCOPE = "ConsultDataScope"

// A new module instance is built on every access
val newConsultViewModelsModule: Module
    get() = module {
        // Within one scope instance, the scoped definition creates the wrapper once and then
        // returns that same object on every get, which is how data entered in one step reaches the
        // next.
        scope<ConsultData> {
            scoped<NewConsultDataWrapper> { NewConsultDataWrapper() }
        }
        // The ConsultArgs value is taken from the parameters supplied when this view model is
        // requested, so callers must pass it, for example with parametersOf.
        viewModel<ConsultDiagnosingViewModel> { (consultArgs: ConsultArgs) ->
            val scope = getKoin().getOrCreateScope<ConsultData>(CONSULT_DATA_SCOPE)
            val consultData = scope.get<NewConsultDataWrapper>()
            val interactor = get<IConsultationInteractor>()
            val imageRepository = get<IImageRepository>()
            val consultationEventsTracker = get<IConsultationEventsTracker>()
            ConsultDiagnosingViewModel(
                consultArgs,
                CloseableScopeWrapper(scope),
                consultData,
                interactor,
                imageRepository,
                consultationEventsTracker
            )
        }
        viewModel<ConsultPurchaseViewModel> {
            // getScopeOrNull returns null when no scope with this id exists, so the wrapper here
            // may receive null instead of failing.
            val scope = getKoin().getScopeOrNull(CONSULT_DATA_SCOPE)
            ConsultPurchaseViewModel(
                CloseableScopeWrapper(scope),
                get<IConsultationInteractor>(),
                get<IBillingProductsRepository>(),
                get<IAppStateRepository>()
            )
        }

        viewModel {
            // getScope throws when the scope has not yet been created, for example when step two
            // is requested before the step-one view model was ever resolved.
            val scope = getScope(CONSULT_DATA_SCOPE)
            // The untyped scope.get() resolves its type from the constructor parameter, so it
            // fetches the scoped NewConsultDataWrapper.
            ConsultDiagnosingStep2ViewModel(
                scope.get(),
                get<IConsultationsPrefsDataSource>(),
                get<IBillingProductsRepository>(),
                get<IConsultationEventsTracker>()
            )
        }
        viewModel {
            val scope = getScope(CONSULT_DATA_SCOPE)
            val consultData = scope.get<NewConsultDataWrapper>()
            val tracker = get<IConsultationEventsTracker>()
            ConsultDiagnosingStep3ViewModel(
                consultData,
                tracker
            )
        }
        viewModel {
            val scope = getScope(CONSULT_DATA_SCOPE)
            // The data and the wrapper passed here both come from the same scope instance.
            ConsultDiagnosingStep4ViewModel(
                CloseableScopeWrapper(scope),
                scope.get<NewConsultDataWrapper>(),
                get<IConsultationEventsTracker>(),
                get<IConsultationInteractor>()
            )
        }
        // Needs a CaptureConsultArg parameter at request time; all other dependencies are resolved
        // from the root container, not from the consultation scope.
        viewModel { (arg: CaptureConsultArg) ->
            CaptureConsultViewModel(
                arg,
                get<ICameraInteractor>(),
                get<IImageRepository>(),
                get<ILocationRepository>(),
                get<IDiagnoseSnapTipsInteractor>(),
                get<IRemoteConfigRepository>(),
                get<IWeatherInteractor>(),
                get<ISupportedImageSideProvider>(),
                get<IGalleryImageProvider>(),
                get<IPermissionEventsTracker>(),
                get<ICameraConsultationTracker>(),
                get<IConsultationEventsTracker>(),
                get<IPhotoEventsTracker>()
            )
        }
    }
