package org.belrelix.wtplant.app.providers

import android.app.Activity

/**
 * The activity on screen, for work that needs one (sign-in, consent, billing, reviews).
 */
interface IActivityProvider {
    fun provideActivity(): Activity?
}
