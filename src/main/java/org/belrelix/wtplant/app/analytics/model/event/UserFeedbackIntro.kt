package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback

class UserFeedbackIntro(
    // type is "yes" if wasUseful == true, type is "no" if wasUseful == false
    wasUseful: Boolean,
    // "var" param is sent only if wasUseful == false and problemType != null
    problemType: UserFeedback.ProblemType? = null,
) : AnalyticEvent("how_diagnose") {
    init {
        params["type"] = if (wasUseful) "yes" else "no"
        if (!wasUseful && problemType != null) {
            // Codes go out as Ints, not names. The when is exhaustive, so a new ProblemType will
            // not compile until it gets its own code.
            params["var"] = when (problemType) {
                UserFeedback.ProblemType.INCORRECT_DIAGNOSIS -> 1
                UserFeedback.ProblemType.CONTENT_ERROR -> 2
                UserFeedback.ProblemType.SUGGESTION -> 3
            }
        }
    }
}
