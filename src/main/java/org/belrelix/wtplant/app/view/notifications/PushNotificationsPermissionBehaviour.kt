package org.belrelix.wtplant.app.view.notifications

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.AppPermissions
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener

/**
 * Asking for the notifications permission (Android 13 and later) from a screen: a rationale alert
 * when one is due, the system prompt otherwise, and the settings alert once the permission is
 * refused for good.
 */
interface PushNotificationsPermissionBehaviour {

    val pushNotificationsPermissionLauncher: ActivityResultLauncher<String>

    fun askPushNotificationPermission(fragment: BaseFragment<*>) {
        // Before Android 13 notifications need no permission, and a granted one needs no prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), AppPermissions.NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) return
        if (fragment.shouldShowRequestPermissionRationale(AppPermissions.NOTIFICATIONS)) {
            fragment.showAlertDialog(AlertMessageUi.RationalNotificationsAccess)
        } else {
            pushNotificationsPermissionLauncher.launch(AppPermissions.NOTIFICATIONS)
        }
    }

    fun onPushNotificationPermissionLauncherResult(fragment: BaseFragment<*>, granted: Boolean) {
        // A refusal with no rationale to show means the system will not prompt again, so only the
        // app's settings can grant it.
        if (!granted && !fragment.shouldShowRequestPermissionRationale(AppPermissions.NOTIFICATIONS)) {
            fragment.showAlertDialog(AlertMessageUi.SettingsNotificationsAccess)
        }
    }

    fun setupPushNotificationsAlertsResultListeners(fragment: BaseFragment<*>, openAppSettings: () -> Unit) {
        // Rationale OK asks again; settings OK leaves the app for its settings screen.
        fragment.setFragmentResultOkListener(FragmentResult.Key.RationalNotificationsAccess) {
            pushNotificationsPermissionLauncher.launch(AppPermissions.NOTIFICATIONS)
        }
        fragment.setFragmentResultOkListener(FragmentResult.Key.SettingsNotificationsAccess) {
            openAppSettings.invoke()
        }
    }
}
