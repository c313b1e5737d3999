/*
 * Connects the plant info fragment's observers, each run in its own coroutine. Because they run
 * concurrently, one suspending collection does not block the others, and all of them stop when the
 * given scope is cancelled.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts each data collector of the fragment in its own coroutine of the given scope.
internal fun PlantInfoFragment.setupData(coroutineScope: CoroutineScope) {
    coroutineScope.launch { ObjectInfoStateObserver(this@setupData)() }
    coroutineScope.launch { ObjectInFavoriteUiObserver(this@setupData)() }
    coroutineScope.launch { ShowDeletePlantEventObserver(this@setupData)() }
    coroutineScope.launch { ProfileDataObserver(this@setupData)() }
    coroutineScope.launch { DeleteItemMessageObserver(this@setupData)() }
    coroutineScope.launch { StateWasUpdatedObserver(this@setupData)() }
    // The notification permission state is collected directly, with a collector object that
    // receives each emitted value.
    coroutineScope.launch {
        viewModelReminders.askPushNotificationsPermissionState
            .collect(NotificationPermissionCollector(this@setupData))
    }
}
