/*
 * Routes clicks on dialog buttons to the screen that owns the dialog. listenerId chooses the
 * handler, and caller is cast to the type that handler needs. Kind 2 rebuilds a sheet's view in
 * place instead of delegating.
 */
package app.view.listeners

import android.content.DialogInterface
import sheet.SheetDialogFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.dialog.LangDialogFragment
import org.belrelix.wtplant.app.view.dialog.MeasurementUnitDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditNameDialogFragment
import org.belrelix.wtplant.app.view.notifications.log.NotificationLogFragment
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabFragment

/**
 * caller must match the type expected for listenerId, or the click throws ClassCastException; ids
 * outside 0–5 all go to the reminders tab handler.
 */
class ViewClickListener(
    val caller: Any?,
    val listenerId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (listenerId) {
            0 -> LangDialogFragment.onLanguageClick(caller as LangDialogFragment, dialog, which)
            1 -> MeasurementUnitDialogFragment.onUnitClick(caller as MeasurementUnitDialogFragment, dialog, which)
            2 -> {
                val fragment = caller as SheetDialogFragment
                // Rebuilds the view with false, puts it into the dialog if one exists, and then
                // re-shows the stored content only when content is non-null; showContent runs even
                // when the dialog is null.
                val view = fragment.createView(false)
                fragment.dialog?.setContentView(view)
                val content = fragment.content
                if (content != null) {
                    fragment.showContent(content)
                }
            }
            3 -> MainActivity.onDialogClick(caller as MainActivity, dialog, which)
            4 -> FavoriteEditNameDialogFragment.onNameDialogClick(caller as FavoriteEditNameDialogFragment, dialog, which)
            5 -> NotificationLogFragment.onLogDialogClick(caller as NotificationLogFragment, dialog, which)
            else -> RemindersTabFragment.onVacationModeOffConfirmedAction(caller as RemindersTabFragment, dialog, which)
        }
    }
}
