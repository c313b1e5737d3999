/*
 * Analytics event named action_singin_btn, storing its source under the "from" parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class SignInClickEvent(source: String) : Event("action_singin_btn") {

    init {
        params["from"] = source
    }
}
