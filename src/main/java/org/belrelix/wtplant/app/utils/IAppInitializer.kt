/*
 * Contract for setup code that receives the Application in onCreate.
 */
package org.belrelix.wtplant.app.utils

import android.app.Application

interface IAppInitializer {
    fun onCreate(application: Application)
}
