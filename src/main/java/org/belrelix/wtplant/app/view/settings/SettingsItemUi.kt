/*
 * Models every row of the settings list as one sealed hierarchy, so a when over SettingsItemUi can
 * be checked for exhaustiveness. Rows are headers with a title and a spacing flag, items with an
 * icon and title resource id, switch items that add a selected state, and a subscription banner.
 * Fixed rows are data objects. Rows that hold a current value (units, language, save toggle) are
 * data classes, so their equality changes when that value changes.
 */
package org.belrelix.wtplant.app.view.settings

import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class SettingsItemUi {

    /**
     * Each subclass fixes its resource ids in its constructor call, so callers supply only the
     * changing value, if there is one.
     */
    sealed class Item(val iconResId: Int, val titleResId: Int) : SettingsItemUi()

    /**
     * Subclasses must provide isSelected; SaveMediaFiles does this through its constructor.
     */
    sealed class SwitchItem(iconResId: Int, titleResId: Int) : Item(iconResId, titleResId) {
        abstract val isSelected: Boolean
    }

    /**
     * HeaderGeneral always passes false for largeOffset, while OtherHelp lets the caller choose.
     */
    sealed class Header(val titleResId: Int, val largeOffset: Boolean) : SettingsItemUi()

    /**
     * Only the animation flag is stored, so two banners are equal when the flag matches.
     */
    data class SubscriptionBanner(val runMailAnimation: Boolean) : SettingsItemUi()

    data object HeaderGeneral : Header(R.string.settings_group_header_general, false)

    /**
     * This is a plain class, not a data class, so two OtherHelp instances with the same
     * largeOffset are still unequal and compare by identity.
     */
    class OtherHelp(largeOffset: Boolean) : Header(R.string.settings_group_header_help, largeOffset)

    /**
     * Only units takes part in equals; the inherited resource ids are not constructor properties
     * of this data class.
     */
    data class MeasurementSystem(val units: UnitSystem) : Item(
        R.drawable.ic_settings_measurement_units,
        R.string.settings_measurement_units
    )

    data class Language(val lang: Lang) : Item(
        R.drawable.ic_settings_lang,
        R.string.settings_lang
    )

    /**
     * isSelected is the data-class property here, so toggling it produces an unequal instance.
     */
    data class SaveMediaFiles(override val isSelected: Boolean) : SwitchItem(
        R.drawable.ic_settings_save_pictures,
        R.string.settings_save_media_files
    )

    data object Widgets : Item(
        R.drawable.ic_settingss_widgets,
        R.string.settings_widgets
    )

    data object ManageSubscriptions : Item(
        R.drawable.ic_settings_manage_subscriptions,
        R.string.settings_manage_subscriptions
    )

    data object ConsentPrivacySettings : Item(
        R.drawable.ic_settings_consent_privacy,
        R.string.settings_consent_privacy
    )

    data object Rate : Item(
        R.drawable.ic_settings_rate,
        R.string.settings_rate
    )

    data object Share : Item(
        R.drawable.ic_settings_invite_firends,
        R.string.settings_invite_friends
    )

    data object ContactUs : Item(
        R.drawable.ic_settings_profile,
        R.string.settings_contact_us
    )

    data object HowToDeleteAccount : Item(
        R.drawable.ic_settings_how_to_delete_account,
        R.string.settings_delete_account_instructions
    )

    data object PrivacyPolicy : Item(
        R.drawable.ic_settings_privacy,
        R.string.settings_privacy_policy
    )

    data object TermsOfUse : Item(
        R.drawable.ic_settings_terms,
        R.string.settings_terms_of_use
    )
}
