/*
 * Reads the app's package name and version name from the Context on every access; a null version
 * name becomes an empty string.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.Context

class AppInfoLocalDataSource(
    private val context: Context
) : IAppInfoLocalDataSource {
    override val appPackageName: String
        get() = context.packageName

    override val appVersionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
