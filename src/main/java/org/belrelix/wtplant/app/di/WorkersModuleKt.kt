/*
 * Registers WorkManager worker factories with Koin. When WorkManager asks for a worker by class,
 * Koin builds it from the Android context, the WorkerParameters passed in as the first injected
 * parameter, and collaborators taken from the rest of the graph. Each `worker` block is a factory,
 * so every run creates a new worker and looks up its dependencies again. The module only works
 * once it is loaded into a Koin application that has an Android context and Koin's worker factory
 * installed. Every interface requested here must be declared in another loaded module, or creating
 * that worker fails.
 */
package org.belrelix.wtplant.app.di

import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.billing_server.IBillingServerRemoteDataSource
import org.belrelix.wtplant.app.data.usecases.bookmarks.ISyncBookmarksUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiPurchaseEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubmitApplicationEventUseCase
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubscribeEventUseCase
import org.belrelix.wtplant.app.data.usecases.consultation.ISendNewConsultationUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IAddRemoteFavoriteUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IRemoveMarkedFavoritePlantUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.ISyncFavoritePlantsUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteCustomNameUseCase
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteFolderUseCase
import org.belrelix.wtplant.app.data.usecases.profile.IUpdateProfileUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICheckPastRemindersAsDoneUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICreateOrUpdateRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.IDeleteRemoteReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ISyncRemindersUseCase
import org.belrelix.wtplant.app.data.workers.BillingServerWorker
import org.belrelix.wtplant.app.data.workers.OnboardingPushWorker
import org.belrelix.wtplant.app.data.workers.SendNewConsultationWorker
import org.belrelix.wtplant.app.data.workers.UpdateProfileWorker
import org.belrelix.wtplant.app.data.workers.UpdatePushNotificationsTokenWorker
import org.belrelix.wtplant.app.data.workers.bookmarks.SyncRemoteBookmarksWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiPurchaseEventWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiSubmitApplicationEventWorker
import org.belrelix.wtplant.app.data.workers.capi.SendCapiSubscribeEventWorker
import org.belrelix.wtplant.app.data.workers.favorites.AddRemoteFavoriteWorker
import org.belrelix.wtplant.app.data.workers.favorites.RemoveMarkedFavoriteWorker
import org.belrelix.wtplant.app.data.workers.favorites.SyncRemoteFavoritesWorker
import org.belrelix.wtplant.app.data.workers.favorites.UpdateFavoriteCustomNameWorker
import org.belrelix.wtplant.app.data.workers.favorites.UpdateFavoriteFolderWorker
import org.belrelix.wtplant.app.data.workers.feedback.SendUserFeedbackWorker
import org.belrelix.wtplant.app.data.workers.reminders.CheckPastRemindersAsDoneWorker
import org.belrelix.wtplant.app.data.workers.reminders.CreateOrUpdateRemoteReminderWorker
import org.belrelix.wtplant.app.data.workers.reminders.DeleteRemoteReminderWorker
import org.belrelix.wtplant.app.data.workers.reminders.SyncRemoteRemindersWorker
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository
import org.belrelix.wtplant.app.repository.IUserFeedbackRepository
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.worker.PrecacheBannerWebViewWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module instance is built on every access.
val workersModule: Module
    get() = module {
        // params.get(0) reads position zero of the parameters Koin hands to the factory, where the
        // WorkManager integration puts the WorkerParameters. A wrong index or argument order fails
        // when the worker is created, not when the code is compiled.
        worker { params ->
            AddRemoteFavoriteWorker(androidContext(), params.get(0), get<IAddRemoteFavoriteUseCase>())
        }
        worker { params ->
            RemoveMarkedFavoriteWorker(androidContext(), params.get(0), get<IRemoveMarkedFavoritePlantUseCase>())
        }
        // Dependencies are looked up by exact interface type. Rebinding that interface in another
        // module changes what this worker runs without any edit here.
        worker { params ->
            SyncRemoteFavoritesWorker(androidContext(), params.get(0), get<ISyncFavoritePlantsUseCase>())
        }
        worker { params ->
            UpdateFavoriteCustomNameWorker(androidContext(), params.get(0), get<IUpdateFavoriteCustomNameUseCase>())
        }
        worker { params ->
            UpdateFavoriteFolderWorker(androidContext(), params.get(0), get<IUpdateFavoriteFolderUseCase>())
        }
        // The reminder workers use the same shape as the favorites workers: context, parameters,
        // then a single use case resolved from the graph.
        worker { params ->
            CreateOrUpdateRemoteReminderWorker(androidContext(), params.get(0), get<ICreateOrUpdateRemoteReminderUseCase>())
        }
        worker { params ->
            DeleteRemoteReminderWorker(androidContext(), params.get(0), get<IDeleteRemoteReminderUseCase>())
        }
        worker { params ->
            CheckPastRemindersAsDoneWorker(androidContext(), params.get(0), get<ICheckPastRemindersAsDoneUseCase>())
        }
        worker { params ->
            SyncRemoteRemindersWorker(androidContext(), params.get(0), get<ISyncRemindersUseCase>())
        }
        // If the use case's own dependencies cannot be resolved, the failure appears here, at the
        // moment WorkManager asks for this worker.
        worker { params ->
            SendNewConsultationWorker(androidContext(), params.get(0), get<ISendNewConsultationUseCase>())
        }
        worker { params ->
            UpdateProfileWorker(androidContext(), params.get(0), get<IUpdateProfileUseCase>())
        }
        // Each CAPI worker asks for its own use case interface. Binding one implementation only
        // under a shared supertype would not satisfy these lookups.
        worker { params ->
            SendCapiSubmitApplicationEventWorker(androidContext(), params.get(0), get<ICapiSubmitApplicationEventUseCase>())
        }
        worker { params ->
            SendCapiSubscribeEventWorker(androidContext(), params.get(0), get<ICapiSubscribeEventUseCase>())
        }
        worker { params ->
            SendCapiPurchaseEventWorker(androidContext(), params.get(0), get<ICapiPurchaseEventUseCase>())
        }
        // This worker takes an analytics tracker instead of a use case. Whether it gets a shared
        // instance or a new one depends on how the tracker is declared in its own module.
        worker { params ->
            OnboardingPushWorker(androidContext(), params.get(0), get<IOnboardingEventsTracker>())
        }
        // The two data sources go in constructor order, local before remote. Koin does not reorder
        // arguments, so this order must match the constructor.
        worker { params ->
            BillingServerWorker(
                androidContext(),
                params.get(0),
                get<IBillingServerLocalDataSource>(),
                get<IBillingServerRemoteDataSource>()
            )
        }
        // This worker and the next one get repositories directly, with no use case in between.
        worker { params ->
            UpdatePushNotificationsTokenWorker(androidContext(), params.get(0), get<IPushNotificationsTokenRepository>())
        }
        worker { params ->
            SendUserFeedbackWorker(androidContext(), params.get(0), get<IUserFeedbackRepository>())
        }
        // Like every block above, this factory runs again each time WorkManager starts the worker,
        // so no worker instance is reused between runs.
        worker { params ->
            SyncRemoteBookmarksWorker(androidContext(), params.get(0), get<ISyncBookmarksUseCase>())
        }
        // The banner builder is created here instead of being resolved from Koin. Each run gets a
        // new builder with logging turned off, so changing its logging means editing this line
        // rather than a module binding.
        worker { params ->
            PrecacheBannerWebViewWorker(
                androidContext(),
                params.get(0),
                HtmlBannerComponent.Builder().setLoggingEnabled(false)
            )
        }
    }
