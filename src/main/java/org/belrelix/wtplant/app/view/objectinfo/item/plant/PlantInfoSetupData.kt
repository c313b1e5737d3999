package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts each data collector of the fragment in its own coroutine of the given scope.
internal fun PlantInfoFragment.setupData(coroutineScope: CoroutineScope) {
    // Each collector runs in its own coroutine because collect suspends until its flow completes,
    // so one shared coroutine would never reach the later sections.
    coroutineScope.launch { setupDataSection1() }
    coroutineScope.launch { setupDataSection2() }
    coroutineScope.launch { setupDataSection3() }
    coroutineScope.launch { setupDataSection4() }
    coroutineScope.launch { setupDataSection5() }
    coroutineScope.launch { setupDataSection6() }
    coroutineScope.launch {
        viewModelReminders.askPushNotificationsPermissionState
            .collect(PushNotificationsPermissionCollector(this@setupData))
    }
}
