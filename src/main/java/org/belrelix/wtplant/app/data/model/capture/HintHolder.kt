package org.belrelix.wtplant.app.data.model.capture

import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager

object HintHolder {

    var hints: ArrayList<Hint>
        private set

    // Orders the hints as the remote config says; falls back to the default order if an entry is unknown.
    init {
        val cruOrder = FirebaseRemoteConfigManager.cruOrder
        // An order is used only when its length equals the number of hints; duplicates pass, so
        // [2, 2] gives PLANT twice.
        if (cruOrder.size == Hint.values().size) {
            hints = ArrayList()
            for (order in cruOrder) {
                val hint = Hint.values().firstOrNull { it.remoteOrder == order }
                // One unknown number discards what was built and falls back to declaration order.
                if (hint == null) {
                    hints.clear()
                    hints.addAll(Hint.values())
                    break
                }
                hints.add(hint)
            }
        } else {
            hints = ArrayList(Hint.values().toList())
        }
    }

}
