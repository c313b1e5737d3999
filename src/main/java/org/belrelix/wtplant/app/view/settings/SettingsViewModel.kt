/*
 * Keeps the settings values in one state object and rebuilds the whole item list whenever that
 * state changes. Stored values are loaded once, in a coroutine started at construction. Clicks are
 * routed by item type to navigation, URL opening, sharing, tracking or a repository write. The
 * media toggle, units and language each write to their repository first and update the state only
 * after that call returns.
 */
package org.belrelix.wtplant.app.view.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISettingsScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISettingsRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.widget.WidgetType
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The settings list: units, language, media saving, widgets, subscriptions, consent, and the help
 * and legal links. Units and language come back from their dialogs through setMeasurementUnit and
 * setLang.
 */
class SettingsViewModel(
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val langRepository: ILangRepository,
    private val settingsRepository: ISettingsRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
    private val appWidgetRepository: IAppWidgetRepository,
    private val trackerSettingsScreen: ISettingsScreenEventsTracker,
) : BaseViewModel() {

    /**
     * The single source for the list. Every change replaces it through copy, so settingItems
     * always rebuilds from one snapshot.
     */
    private val state = MutableStateFlow(SettingsStateUi())

    /**
     * The empty seed is replaced almost at once by the list built from the default state, then
     * again once init has loaded the stored values.
     */
    val settingItems: StateFlow<List<SettingsItemUi>> = state
        .map { it.toItems() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Tracked once per ViewModel instance, at construction.
        trackerSettingsScreen.trackSettingsShown()
        viewModelScope.launch {
            // All values are read before a single update, so the list changes once rather than
            // once per field. The premium flag is read as a one-time snapshot, so later premium
            // changes do not reach this state.
            state.update {
                it.copy(
                    selectedUnits = deviceInfoRepository.getCurrentUnitSystem(),
                    selectedLang = langRepository.getSelectedLang(),
                    saveMediaFiles = settingsRepository.isSaveMediaFilesEnabled(),
                    isPremium = premiumStateRepository.premiumState.value.isPremium,
                    runMailAnimation = true,
                )
            }
        }
    }

    /**
     * Item order here is the screen order. The banner appears only for non-premium users, and the
     * consent entry only when the interactor reports that privacy options are required. That flag
     * is read during each rebuild, not kept in the state, so it is checked again only when the
     * state changes.
     */
    private fun SettingsStateUi.toItems(): List<SettingsItemUi> = buildList {
        if (!isPremium) add(SettingsItemUi.SubscriptionBanner(runMailAnimation))
        add(SettingsItemUi.HeaderGeneral)
        add(SettingsItemUi.MeasurementSystem(selectedUnits))
        add(SettingsItemUi.Language(selectedLang))
        add(SettingsItemUi.SaveMediaFiles(saveMediaFiles))
        add(SettingsItemUi.Widgets)
        add(SettingsItemUi.ManageSubscriptions)
        if (userConsentStatusInteractor.isPrivacyOptionsRequired) add(SettingsItemUi.ConsentPrivacySettings)
        add(SettingsItemUi.OtherHelp(largeOffset = true))
        add(SettingsItemUi.Rate)
        add(SettingsItemUi.Share)
        add(SettingsItemUi.ContactUs)
        add(SettingsItemUi.HowToDeleteAccount)
        add(SettingsItemUi.PrivacyPolicy)
        add(SettingsItemUi.TermsOfUse)
    }

    fun onSettingsItemClick(item: SettingsItemUi) {
        when (item) {
            is SettingsItemUi.SubscriptionBanner -> navigateTo(
                R.id.action_global_dynamicSubscriptionFragment,
                DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.SETTINGS)
            )
            is SettingsItemUi.MeasurementSystem -> navigateTo(R.id.action_settingsFragment_to_measurementUnitDialogFragment)
            is SettingsItemUi.Language -> navigateTo(R.id.action_settingsFragment_to_langDialogFragment)
            is SettingsItemUi.SaveMediaFiles -> viewModelScope.launch {
                // Toggles relative to the clicked item's value, e.g. an item showing off writes
                // on. The list reflects it only after the repository write returns.
                val enabled = !item.isSelected
                settingsRepository.setSaveMediaFilesEnabled(enabled)
                state.update { it.copy(saveMediaFiles = enabled) }
            }
            SettingsItemUi.Widgets -> navigateTo(R.id.action_settingsFragment_to_chooseWidgetBottomSheetDialogFragment)
            SettingsItemUi.ManageSubscriptions -> navigateOpenUrl(MANAGE_SUBSCRIPTIONS_URL.toTextUi())
            SettingsItemUi.ConsentPrivacySettings -> viewModelScope.launch {
                // A failed result is shown as an error alert; success shows nothing here.
                userConsentStatusInteractor.showPrivacyOptionsForm().exceptionOrNull()?.let { showErrorAlert(it) }
            }
            // On tracked entries the event is sent before the action. Manage subscriptions and
            // delete account send no event.
            SettingsItemUi.Rate -> {
                trackerSettingsScreen.trackActionRateBtnEvent()
                navigateTo(R.id.action_global_to_customRateDialogFragment)
            }
            SettingsItemUi.Share -> {
                trackerSettingsScreen.trackActionShareBtnEvent()
                shareContent(APP_GOOGLE_PLAY_URL.toTextUi())
            }
            SettingsItemUi.ContactUs -> {
                trackerSettingsScreen.trackActionSupportBtnEvent()
                navigateOpenUrl(SUPPORT_URL.toTextUi())
            }
            SettingsItemUi.HowToDeleteAccount -> navigateOpenUrl(DELETE_ACCOUNT_URL.toTextUi())
            SettingsItemUi.PrivacyPolicy -> {
                trackerSettingsScreen.trackActionPolicyBtnEvent()
                navigateOpenUrl(PRIVACY_URL.toTextUi())
            }
            SettingsItemUi.TermsOfUse -> {
                trackerSettingsScreen.trackActionTermsBtnEvent()
                navigateOpenUrl(TERMS_URL.toTextUi())
            }
            is SettingsItemUi.Header -> Unit
        }
    }

    /**
     * Clears the flag so later rebuilds of the banner do not run the mail animation again; the
     * initial load set it to true.
     */
    fun onSubscriptionBannerAnimationShowed() {
        state.update { it.copy(runMailAnimation = false) }
    }

    fun setMeasurementUnit(unit: UnitSystem) {
        viewModelScope.launch {
            // The stored unit changes first and the state second, so the state is not changed if
            // the update throws.
            deviceInfoRepository.updateUnitSystem(unit)
            state.update { it.copy(selectedUnits = unit) }
        }
    }

    /**
     * Stored as the user's choice; the language interactor then applies it to the app locale.
     */
    fun setLang(lang: Lang) {
        viewModelScope.launch {
            langRepository.updateSelectedLang(SelectedLang.User(lang))
            // The state changes only after the write returns, the same order as in
            // setMeasurementUnit.
            state.update { it.copy(selectedLang = lang) }
        }
    }

    fun onWidgetTypeChosen(type: WidgetType) {
        // Each widget type has its own pin request in the repository.
        when (type) {
            WidgetType.REMINDERS_LARGE -> appWidgetRepository.requestPinRemindersLargeWidget()
            WidgetType.IDENTIFY_PLANT -> appWidgetRepository.requestPinIdentifyPlantWidget()
        }
    }

    /**
     * Links that the click handler opens or shares, each wrapped with toTextUi before use.
     */
    companion object {
        private const val APP_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature"
        private const val MANAGE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
        private const val SUPPORT_URL = "http://support.example/android/support/index.php"
        private const val DELETE_ACCOUNT_URL = "http://vendor.example/wtplant-andr/delete-account/en/index.html"
        private const val PRIVACY_URL = "http://vendor.example/wtplant-andr/privacy/en/index.html"
        private const val TERMS_URL = "http://vendor.example/wtplant-andr/terms/en/index.html"
    }
}
