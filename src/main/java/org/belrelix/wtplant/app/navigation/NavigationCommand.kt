/*
 * Navigation requests form a closed hierarchy of immutable commands, split into three sealed
 * branches for fragment moves, activity-level actions and alerts. Because every branch is sealed,
 * a `when` over `NavigationCommand` or any one branch can be exhaustive without an `else`.
 * Commands carry only data, such as destination ids, bundles, result keys, URLs or files, and
 * perform nothing themselves.
 */
package org.belrelix.wtplant.app.navigation

import android.os.Bundle
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.Socials
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.TextUi
import androidx.navigation.Navigator
import java.io.File

sealed class NavigationCommand {

    sealed class FragmentNavigationCommand : NavigationCommand()

    sealed class ActivityNavigationCommand : NavigationCommand()

    sealed class AlertNavigationCommand : NavigationCommand()

    data object Back : FragmentNavigationCommand()

    data class BackTo(
        val destinationId: Int,
        val popUpInclusive: Boolean = false,
    ) : FragmentNavigationCommand()

    /**
     * Destinations are kept as a list in the order the caller gives.
     */
    data class BackToFindFirst(
        val destinations: List<Int>
    ) : FragmentNavigationCommand()

    data object BackToFirstDestination : FragmentNavigationCommand()

    /**
     * The primary constructor takes several pop-up ids; the secondary one below is for a single
     * optional id.
     */
    data class To(
        val action: Int,
        val args: Bundle? = null,
        val popUpToIds: List<Int> = emptyList(),
        val popUpInclusive: Boolean = false,
        val extras: Navigator.Extras? = null
    ) : FragmentNavigationCommand() {
        // A single optional pop-up target becomes a one-element list, or an empty one when absent.
        constructor(
            action: Int,
            args: Bundle? = null,
            popUpToId: Int? = null,
            popUpInclusive: Boolean = false,
            extras: Navigator.Extras? = null
        ) : this(action, args, popUpToId?.let { listOf(it) } ?: emptyList(), popUpInclusive, extras)
    }

    /**
     * The star-projected key accepts a key of any result type, and this command carries no value
     * with it.
     */
    data class BackWithOkResult(
        val fragmentResultKey: FragmentResult.Key<*>
    ) : FragmentNavigationCommand()

    /**
     * `T` ties the result to the key's type parameter, so pairing a `Key<String>` with an `Int`
     * result does not compile.
     */
    data class BackWithResult<T : Any>(
        val fragmentResultKey: FragmentResult.Key<T>,
        val result: T,
    ) : FragmentNavigationCommand()

    data object CloseApp : ActivityNavigationCommand()

    data object HideApp : ActivityNavigationCommand()

    /**
     * `safeUrlVariant` is an optional second URL and defaults to null.
     */
    data class OpenUrl(val url: TextUi, val safeUrlVariant: TextUi? = null) : ActivityNavigationCommand()

    data class OpenUrlInApp(val url: String) : ActivityNavigationCommand()

    data class OpenSocials(val socials: Socials) : ActivityNavigationCommand()

    data class OpenDeviceSettings(val action: SettingsAction) : ActivityNavigationCommand()

    data class OpenAutoStart(val autoStartComponent: AutoStartComponentName) : ActivityNavigationCommand()

    data class ShowAlert(val alertMessageUi: AlertMessageUi) : AlertNavigationCommand()

    data class ShowErrorAlert(val error: Throwable?) : AlertNavigationCommand()

    data class ShareContent(val content: TextUi, val title: TextUi?): ActivityNavigationCommand()

    /**
     * `title` and `message` are nullable but have no defaults, so every caller must pass them,
     * even as null.
     */
    data class ShareFile(
        val file: File,
        val mimeType: String,
        val title: TextUi?,
        val message: TextUi?,
    ) : ActivityNavigationCommand()
}
