/*
 * Builds the app's whole Koin dependency graph as one module value. Long-lived services and
 * repositories are registered as singletons, screen state holders as Android ViewModels, and a
 * further set of definitions sits under a scope tied to MainActivity. Each single and viewModel
 * body passes Koin's parameter holder and the requested KClass to a factory function, so
 * construction happens in those functions, not here. Building this module creates no objects; each
 * instance is made only when something first asks for its type.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t
import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.FacebookAnalytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AppUpgradeManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TutorialContentProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.RecognitionMetrics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.InsightsRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.SearchRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.license.LicenseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivityViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.CaptureViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop.CropViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result.CaptureResultViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep.FirstStepViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase.ConsultPurchaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.secondstep.SecondStepViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.sentdialog.ConsultationSentViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.thirdstep.ThirdStepViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.debug.DebugViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.DiagnosingViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.DiseasesViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.selected.DiseaseListViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.explore.ExploreViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.FeedViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights.InsightViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.main.MainViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.gallery.GalleryViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2ViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details.ReminderDetailsViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.info.MeetRemindersViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.settings.ReminderSettingsViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search.SearchViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.SettingsViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.AccountViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.auth.SignInViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.splash.StartViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.subscription.SubscriptionViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.FlashSupportProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.GalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.FakeCameraViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.FakeLoadingViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.RateReviewFlowManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.yard.MyYardViewModel

/**
 * The module is only a description and takes effect once it is loaded into a Koin container.
 * Resolution is lazy and keyed by type, so the order of the definitions below neither decides
 * which object is built first nor needs to follow their dependencies.
 */
public val appModule: Module = module {
  // single keeps one instance per Koin container, made on the first request. The `it` seen here is
  // the ParametersHolder of that first request only. If one caller asks with parametersOf(a) and a
  // later caller with parametersOf(b), the second still gets the object built with a, because the
  // cached instance is returned without running this lambda again.
  single<Analytics> { analytics(it, Analytics::class) }
  single<GalleryImageProvider> { galleryImageProvider(it, GalleryImageProvider::class) }
  single<SharedPreferencesManager> { sharedPreferencesManager(it, SharedPreferencesManager::class) }
  single<FlashSupportProvider> { flashSupportProvider(it, FlashSupportProvider::class) }
  // Koin keys this definition by the declared type t alone. No extra bind is declared, so a caller
  // must request exactly t to reach this instance.
  single<t> { networkComponent(it, t::class) }
  single<LicenseManager> { licenseManager(it, LicenseManager::class) }
  // This type comes from a package outside the app's own namespace. Binding it here lets code in
  // that package resolve it from the same container as the app's services.
  single<FirebaseTokenProvider> { firebaseTokenProvider(it, FirebaseTokenProvider::class) }
  single<AssetsHelper> { assetsHelper(it, AssetsHelper::class) }
  single<RecognitionMetrics> { recognitionMetrics(it, RecognitionMetrics::class) }
  single<TutorialContentProvider> { tutorialContentProvider(it, TutorialContentProvider::class) }
  single<FacebookAnalytics> { facebookAnalytics(it, FacebookAnalytics::class) }
  single<AppUpgradeManager> { appUpgradeManager(it, AppUpgradeManager::class) }
  single<RateReviewFlowManager> { rateReviewFlowManager(it, RateReviewFlowManager::class) }
  // Like every single above, this instance lives as long as the container. Any state it keeps is
  // shared by all code that resolves ConsultPurchaseManager from the root scope.
  single<ConsultPurchaseManager> { consultPurchaseManager(it, ConsultPurchaseManager::class) }
  // viewModel definitions go through Android's ViewModel machinery instead of the singleton cache.
  // Each ViewModelStoreOwner that requests the type gets its own instance, kept across
  // configuration changes and cleared with that owner. For example, two fragments each asking for
  // MainActivityViewModel through their own store get two objects, and one fragment rotated twice
  // keeps its first one. Parameters in `it` only reach the factory when a new instance is created
  // for an owner.
  viewModel<MainActivityViewModel> { mainActivityViewModel(it, MainActivityViewModel::class) }
  // Capture, crop and result screens each have their own definition. Any data shared between them
  // therefore has to pass through arguments or a shared singleton, unless they request from the
  // same store owner.
  viewModel<CaptureViewModel> { captureViewModel(it, CaptureViewModel::class) }
  viewModel<CaptureResultViewModel> { captureResultViewModel(it, CaptureResultViewModel::class) }
  viewModel<MainViewModel> { mainViewModel(it, MainViewModel::class) }
  viewModel<FeedViewModel> { feedViewModel(it, FeedViewModel::class) }
  viewModel<GalleryViewModel> { galleryViewModel(it, GalleryViewModel::class) }
  viewModel<ExploreViewModel> { exploreViewModel(it, ExploreViewModel::class) }
  viewModel<SearchViewModel> { searchViewModel(it, SearchViewModel::class) }
  viewModel<MyYardViewModel> { myYardViewModel(it, MyYardViewModel::class) }
  viewModel<DebugViewModel> { debugViewModel(it, DebugViewModel::class) }
  viewModel<DiagnosingViewModel> { diagnosingViewModel(it, DiagnosingViewModel::class) }
  viewModel<DiseasesViewModel> { diseasesViewModel(it, DiseasesViewModel::class) }
  viewModel<DiseaseListViewModel> { diseaseListViewModel(it, DiseaseListViewModel::class) }
  viewModel<SettingsViewModel> { settingsViewModel(it, SettingsViewModel::class) }
  viewModel<AccountViewModel> { accountViewModel(it, AccountViewModel::class) }
  viewModel<SignInViewModel> { signInViewModel(it, SignInViewModel::class) }
  viewModel<FeedSearchViewModel> { feedSearchViewModel(it, FeedSearchViewModel::class) }
  // The start screen's ViewModel follows the same per-owner rule. An instance is made anew
  // whenever a fresh owner requests it, for example after the owning screen is destroyed and
  // recreated without its saved store.
  viewModel<StartViewModel> { startViewModel(it, StartViewModel::class) }
  viewModel<ObjectInfoViewModel> { objectInfoViewModel(it, ObjectInfoViewModel::class) }
  viewModel<ObjectInfoV2ViewModel> { objectInfoV2ViewModel(it, ObjectInfoV2ViewModel::class) }
  viewModel<InsightViewModel> { insightViewModel(it, InsightViewModel::class) }
  viewModel<CropViewModel> { cropViewModel(it, CropViewModel::class) }
  viewModel<SubscriptionViewModel> { subscriptionViewModel(it, SubscriptionViewModel::class) }
  // The consult flow is split across several ViewModels, ConsultViewModel and one per step. Each
  // is resolved independently, so state they all need must live in a singleton or be passed
  // between them.
  viewModel<ConsultViewModel> { consultViewModel(it, ConsultViewModel::class) }
  viewModel<FirstStepViewModel> { firstStepViewModel(it, FirstStepViewModel::class) }
  viewModel<SecondStepViewModel> { secondStepViewModel(it, SecondStepViewModel::class) }
  viewModel<ThirdStepViewModel> { thirdStepViewModel(it, ThirdStepViewModel::class) }
  viewModel<ConsultationSentViewModel> { consultationSentViewModel(it, ConsultationSentViewModel::class) }
  // These tutorial ViewModels are registered exactly like the real screens. Requesting them
  // resolves through the same factories path and container as every other viewModel here.
  viewModel<FakeCameraViewModel> { fakeCameraViewModel(it, FakeCameraViewModel::class) }
  viewModel<FakeLoadingViewModel> { fakeLoadingViewModel(it, FakeLoadingViewModel::class) }
  viewModel<ReminderSettingsViewModel> { reminderSettingsViewModel(it, ReminderSettingsViewModel::class) }
  viewModel<ReminderDetailsViewModel> { reminderDetailsViewModel(it, ReminderDetailsViewModel::class) }
  viewModel<MeetRemindersViewModel> { meetRemindersViewModel(it, MeetRemindersViewModel::class) }
  viewModel<ConsultPurchaseViewModel> { consultPurchaseViewModel(it, ConsultPurchaseViewModel::class) }
  // Repositories are singletons, so every consumer resolving the same repository type from the
  // root scope shares one instance and any state it holds for the life of the container. Declaring
  // them after the ViewModels that may need them is harmless, since nothing is resolved until
  // first requested.
  single<AuthRepository> { authRepository(it, AuthRepository::class) }
  single<PlantRepository> { plantRepository(it, PlantRepository::class) }
  single<ImageRepository> { imageRepository(it, ImageRepository::class) }
  single<RecognitionRepository> { recognitionRepository(it, RecognitionRepository::class) }
  single<SearchRepository> { searchRepository(it, SearchRepository::class) }
  single<ObjectRepository> { objectRepository(it, ObjectRepository::class) }
  single<InsightsRepository> { insightsRepository(it, InsightsRepository::class) }
  single<FavoriteRepository> { favoriteRepository(it, FavoriteRepository::class) }
  single<DiseasesRepository> { diseasesRepository(it, DiseasesRepository::class) }
  single<ReminderRepository> { reminderRepository(it, ReminderRepository::class) }
  single<PostRepository> { postRepository(it, PostRepository::class) }
  single<FreeRecognitionRepository> { freeRecognitionRepository(it, FreeRecognitionRepository::class) }
  // BillingRepository is the last root-level singleton. Everything after this point belongs to the
  // MainActivity scope instead of the root.
  single<BillingRepository> { billingRepository(it, BillingRepository::class) }
  // scope<MainActivity> declares a scope qualified by the MainActivity type. Definitions placed
  // inside exist only within a scope instance created for that type and are dropped when that
  // instance is closed. Requesting them from the root container fails, because the root has no
  // definition for them.
  scope<MainActivity> {
    // This call runs inside the MainActivity scope block, so whatever it declares through that
    // block belongs to the MainActivity scope rather than to the module root.
    mainActivityScope()
  }
}
