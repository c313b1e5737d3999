package org.belrelix.wtplant.app.providers

import android.app.Activity
import java.lang.ref.WeakReference
import org.belrelix.wtplant.ads.IAds
import org.belrelix.wtplant.billing.IBilling

/**
 * Holds the activity on screen, set and cleared by AppStateManager as the main activity starts and
 * stops; the ads, billing and sign-in code take it from here. Held weakly, so a destroyed activity
 * is not kept.
 */
class ActivityProvider :
    IActivityProvider,
    IActivityProviderInstaller,
    IAds.IActivityProvider,
    IBilling.IActivityProvider {

    @Volatile
    private var activityReference: WeakReference<Activity>? = null

    override fun setActivity(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    override fun clearActivity() {
        activityReference = null
    }

    override fun provideActivity(): Activity? = activityReference?.get()
}
