/*
 * Runs an onboarding pager. It picks a set of three pages from a remote-config A/B variant and
 * exposes the pages and the active page index as state flows. The index is restored from and
 * written back to SavedStateHandle, and each newly shown page is reported to analytics once. From
 * the last page, premium users finish onboarding and go to the main screen, while everyone else is
 * sent to the subscription screen.
 */
package org.belrelix.wtplant.app.view.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.navigation.IScreenSystemBarsTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.onboarding.model.OnboardingPageUi
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.min

/**
 * When savedState is null, the page index starts at 0 and is never persisted.
 */
class OnboardingViewModel(
    private val savedState: SavedStateHandle?,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val imageRepository: IImageRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val screenSystemBarsTracker: IScreenSystemBarsTracker,
    private val trackerOnboarding: IOnboardingEventsTracker,
) : BaseViewModel() {

    /**
     * The when over the enum has no else branch, so adding a variant forces a builder to be chosen
     * here.
     */
    private suspend fun buildOnboardingPages(
        onboardingAbTest: OnboardingAbTest,
    ): List<OnboardingPageUi> {
        return when (onboardingAbTest) {
            OnboardingAbTest.VERSION_1 -> buildOnboardingPages1()
            OnboardingAbTest.VERSION_3 -> buildOnboardingPages3()
        }
    }

    /**
     * This is suspend because the images come from the repository. It reads indexes 0 to 2, so the
     * returned list must hold at least three images.
     */
    private suspend fun buildOnboardingPages1(): List<OnboardingPageUi> {
        val onboardingImages = imageRepository.getOnboardingImages()
        return listOf(
            OnboardingPageUi.Type1(
                title = R.string.onboarding_step_identification_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[0]),
                description = R.string.onboarding_step_identification_description.toTextUi(),
            ),
            OnboardingPageUi.Type1(
                title = R.string.onboarding_step_care_guide_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[1]),
                description = R.string.onboarding_step_care_guide_description.toTextUi(),
            ),
            OnboardingPageUi.Type1(
                title = R.string.onboarding_step_health_assistant_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[2]),
                description = R.string.onboarding_step_health_assistant_description.toTextUi(),
            ),
        )
    }

    /**
     * Uses bundled drawables only, so no suspension is needed.
     */
    private fun buildOnboardingPages3(): List<OnboardingPageUi> {
        return listOf(
            OnboardingPageUi.Type3(
                imageRes = R.drawable.img_onboarding_3_page_1,
                title = R.string.onboarding_step_snap_plant_title.toTextUi(),
                description = R.string.onboarding_step_snap_plant_description.toTextUi(),
            ),
            OnboardingPageUi.Type3(
                imageRes = R.drawable.img_onboarding_3_page_2,
                title = R.string.onboarding_step_care_guide_title.toTextUi(),
                description = R.string.onboarding_step_care_guide_description.toTextUi(),
            ),
            OnboardingPageUi.Type3(
                imageRes = R.drawable.img_onboarding_3_page_3,
                title = R.string.onboarding_step_health_assistant_title.toTextUi(),
                description = R.string.onboarding_step_health_assistant_description.toTextUi(),
            ),
        )
    }

    /**
     * Eagerly starts collection as soon as the view model is built, and the variant is read once
     * for that single emission. Until it arrives the value is an empty list, which
     * onContinueClicked treats as nothing to advance through.
     */
    val onboardingPages = flow {
        emit(buildOnboardingPages(onboardingAbTest))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * The getter asks the repository on every access instead of storing the result.
     */
    val onboardingAbTest: OnboardingAbTest
        get() = remoteConfigRepository.getOnboardingAbTest()

    /**
     * Starts from the saved index after process recreation, otherwise 0.
     */
    private val _activePageIndex = MutableStateFlow(
        savedState?.get<Int>(KEY_STATE_ACTIVE_PAGE_INDEX) ?: 0
    )
    val activePageIndex = _activePageIndex.asStateFlow()

    /**
     * Starts at -1 so that the first collected index, including 0, differs from it and is
     * reported.
     */
    private var lastTrackedPageIndex = -1

    init {
        // A missing handle is logged as a non-fatal error, and the screen keeps working without
        // persistence.
        if (savedState == null) {
            Timber.e(NullPointerException("OnboardingViewModel: savedState is null"))
        }
        // Only VERSION_3 asks for dark system bars.
        if (onboardingAbTest == OnboardingAbTest.VERSION_3) {
            screenSystemBarsTracker.requestSystemBarsStyle(
                RequestedSystemBarsStyleUi(
                    statusBar = SystemBarStyleUi.DARK,
                )
            )
        }
        collectActivePage()
    }

    private fun collectActivePage() {
        viewModelScope.launch {
            // StateFlow skips equal consecutive values. Each distinct index is saved first, so it
            // survives process death, and then tracked.
            activePageIndex.collect { pageIndex ->
                savedState?.set(KEY_STATE_ACTIVE_PAGE_INDEX, pageIndex)
                trackPageView()
            }
        }
    }

    /**
     * The onboarding is marked as shown before navigating. Popping both mainFragment and
     * onboardingFragment inclusively leaves no onboarding entry to return to.
     */
    private fun completeAndCloseOnboarding() {
        viewModelScope.launch {
            firstLaunchRepository.markOnboardingAsShown()
            navigateTo(
                actionId = R.id.action_global_to_mainFragment,
                popUpTo = listOf(R.id.mainFragment, R.id.onboardingFragment),
                inclusive = true,
            )
        }
    }

    private fun trackPageView() {
        if (lastTrackedPageIndex == activePageIndex.value) {
            return
        }
        lastTrackedPageIndex = activePageIndex.value
        // Reports a 1-based page number, so index 2 is sent as 3. The guard above prevents a
        // repeat report for the same index.
        trackerOnboarding.trackFeatureDisplayed(lastTrackedPageIndex + 1, onboardingAbTest.value)
    }

    fun onActivePageChanged(pageIndex: Int) {
        // No bounds check is done here, so callers must pass a valid page index.
        _activePageIndex.update { pageIndex }
    }

    override fun onBackPressed() {
        // Также выходим из приложения при нажатии кнопки "Назад" во время прохождения онбординга
        navigateHideApp()
    }

    fun onContinueClicked() {
        val pages = onboardingPages.value
        if (pages.isEmpty()) {
            return
        }
        // With three pages, lastIndex is 2. At index 1 the next index is 2, which is not the last
        // page. At index 2, min(3, 2) gives 2, which equals the current index, so the user is on
        // the last page.
        val nextPageIndex = min(activePageIndex.value + 1, pages.lastIndex)
        val isLastPage = nextPageIndex == activePageIndex.value

        // Premium users skip the paywall and finish onboarding directly.
        if (isLastPage && premiumStateRepository.isPremium()) {
            completeAndCloseOnboarding()
            return
        }

        if (isLastPage) {
            // This path does not call markOnboardingAsShown. It only removes onboardingFragment
            // from the back stack before opening the subscription screen with the onboarding
            // source.
            navigateTo(
                actionId = R.id.action_global_htmlDynamicSubscriptionFragment,
                args = HtmlDynamicSubscriptionFragment.buildArgs(
                    source = HtmlDynamicSubscriptionArg.Source.ONBOARDING,
                ),
                popUpTo = R.id.onboardingFragment,
                inclusive = true,
            )
            return
        }

        // Advances one page, which is the same value computed as nextPageIndex above.
        _activePageIndex.value = min(activePageIndex.value + 1, pages.lastIndex)
    }

    fun onDismissOnboardingClicked() {
        // Dismissing finishes onboarding without checking premium state and without showing the
        // subscription screen.
        completeAndCloseOnboarding()
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(action = SettingsAction.AppDetails)
    }

    companion object {
        /**
         * Key under which the active page index is stored in SavedStateHandle.
         */
        private const val KEY_STATE_ACTIVE_PAGE_INDEX = "key_state_active_page_index"
    }
}
