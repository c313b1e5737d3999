/*
 * Lets the lifecycle owner set and clear the activity that IActivityProvider hands out.
 */
package org.belrelix.wtplant.app.providers

import android.app.Activity

interface IActivityProviderInstaller {
    fun setActivity(activity: Activity)
    fun clearActivity()
}
