/*
 * Sealed family of view_diseasesCard events. The base init stores number one-based as a string,
 * and then each subclass init adds a mode taken from ModeResult, because superclass init runs
 * first.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed class ViewDiseasesCardEvent(
    number: Int
) : AnalyticEvent("view_diseasesCard") {

    init {
        params["number"] = toData(number)
    }

    // Reported as a one-based position
    private fun toData(number: Int): String {
        // For example, a number of 0 is sent as "1", and 4 is sent as "5".
        return (number + 1).toString()
    }

    class Symptom(val number: Int) : ViewDiseasesCardEvent(number) {
        init {
            params["mode"] = ModeResult.SYMPTOM
        }
    }

    class List(number: Int) : ViewDiseasesCardEvent(number) {
        init {
            params["mode"] = ModeResult.LIST
        }
    }

    class Tab(val number: Int) : ViewDiseasesCardEvent(number) {
        init {
            params["mode"] = ModeResult.TAB
        }
    }

    class Result(number: Int) : ViewDiseasesCardEvent(number) {
        init {
            params["mode"] = ModeResult.RESULT
        }
    }
}
