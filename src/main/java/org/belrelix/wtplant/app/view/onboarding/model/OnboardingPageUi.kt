/*
 * Models onboarding pages as a closed set of variants, so a `when` over OnboardingPageUi can cover
 * every case.
 */
package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class OnboardingPageUi {

    data class Type1(
        val title: TextUi,
        val image: ImageUi,
        val description: TextUi
    ) : OnboardingPageUi()

    /**
     * Unlike Type1, this variant takes the picture as a plain Int rather than an ImageUi.
     */
    data class Type3(
        val imageRes: Int,
        val title: TextUi,
        val description: TextUi
    ) : OnboardingPageUi()
}
