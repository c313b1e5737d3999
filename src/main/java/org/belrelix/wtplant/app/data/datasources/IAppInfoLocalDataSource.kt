/*
 * Exposes the app's package name and version name as strings.
 */
package org.belrelix.wtplant.app.data.datasources

interface IAppInfoLocalDataSource {
    val appPackageName: String
    val appVersionName: String
}
