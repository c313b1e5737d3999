/*
 * Exposes the app's package name and version name as read-only strings.
 */
package org.belrelix.wtplant.app.repository

interface IAppInfoRepository {
    val appPackageName: String
    val appVersionName: String
}
